/*
 * Shows the referral screen: it inflates and binds the layout, sets up a four-column mission grid
 * and a benefit pager with a page indicator, subscribes five observers to the shared view model,
 * and wires every click target to an indexed listener. At the end of view setup it branches on
 * login status. An unchecked status waits on the login subject, a logged-in user triggers
 * loadRewards, and a logged-out user is sent to login. loadRewards runs only when the referral_v2
 * flag is on; it loads referral and mission data and sends a reward request whose result reaches
 * the view model. Rx subscriptions and the indicator observer are released in onDestroyView, and
 * the view is rebuilt from scratch on each onViewCreated.
 */
package coffee.fore2.fore.screens.referral

import app.adapter.MultiTypeAdapter
import app.adapter.MultiTypeListAdapter
import app.appsflyer.AnalyticsTracker
import coffee.fore2.fore.databinding.ReferralV2Binding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import coffee.fore2.fore.utils.GridSpacingItemDecoration

import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.ResponseCallbackHandler
import coffee.fore2.fore.data.repository.SessionStore
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.IntentHelper
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.screens.BaseFragment
import coffee.fore2.fore.screens.giftvoucher.DispatchCallback
import coffee.fore2.fore.screens.loginV2.LoginNavLink
import coffee.fore2.fore.screens.loginV2.LoginNavLinkType
import coffee.fore2.fore.screens.loginV2.UiPartsClickListener
import coffee.fore2.fore.screens.purchasable.PurchasableCallbackDispatcher
import coffee.fore2.fore.uiparts.HeaderBarSeamless
import coffee.fore2.fore.viewmodel.ReferralResponseHandler
import coffee.fore2.fore.viewmodel.ReferralViewModel
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.navigateUp

import com.google.android.material.card.MaterialCardView

import api.ApiRequest
import app.network.handlers.ResponseListener

import me.relex.circleindicator.CircleIndicator3
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ReferralFragment: BaseFragment(false) {
    override fun getScreenNameRes(): Int = R.string.referral
    /**
     * The view model is scoped to the activity, so its LiveData outlives this fragment's view and
     * is shared with other fragments in the same activity.
     */
    val referralViewModel: ReferralViewModel by activityViewModels()
    val benefitAdapter: MultiTypeListAdapter = MultiTypeListAdapter(8)
    /**
     * Both lists start empty so the grid can render before any data is observed.
     */
    val referralListAdapter: MultiTypeAdapter = MultiTypeAdapter(5).apply {
        referredList = emptyList()
        bonusList = emptyList()
    }
    /**
     * Cleared, not disposed, in onDestroyView; a cleared CompositeDisposable still accepts new
     * subscriptions when the view is recreated.
     */
    val disposables : CompositeDisposable = CompositeDisposable()
    var hasLoaded = false

    // Properties
    lateinit var headerBar: HeaderBarSeamless
    /**
     * Every lateinit view field is assigned only in onViewCreated; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var benefitViewPager: ViewPager2
    lateinit var benefitIndicator: CircleIndicator3
    lateinit var userReferralCodeText: TextView
    lateinit var userReferralCopyImg : ImageView
    lateinit var userReferralTitleText: TextView
    lateinit var userReferralInfoText: TextView
    lateinit var userReferralSuccessClickArea : View
    lateinit var userReferralShareButton : CardView
    lateinit var referralNoteText: TextView
    lateinit var referralHintText: TextView
    lateinit var referralLinkText: TextView
    lateinit var missionsTitleText: TextView
    lateinit var missionsRecView: RecyclerView
    lateinit var referralFeeText : TextView
    lateinit var referralBonusText: TextView
    lateinit var referralStatusText : TextView
    lateinit var referralCountText: TextView
    lateinit var missionLayout: ConstraintLayout
    lateinit var missionTradePrizeButton: MaterialCardView
    lateinit var missionCardView: CardView
    lateinit var howToFinishLayout: ConstraintLayout
    lateinit var tncLayout: ConstraintLayout
    lateinit var shareButton: CardView

    /** The names the referral observers use for the same views. */
    val userReferralSuccessText: TextView get() = userReferralTitleText
    /**
     * These getters read the lateinit fields on each access, so they throw before onViewCreated
     * too, and rebinding a field silently changes what its alias returns.
     */
    val userReferralSavedText: TextView get() = userReferralInfoText
    val userMissionTitle: TextView get() = referralNoteText
    val userMissionSubtitle: TextView get() = referralHintText
    val userTotalPrizeText: TextView get() = referralLinkText
    val prizeDetailText: TextView get() = missionsTitleText
    val missionTimeCount: TextView get() = referralFeeText
    val missionPointCount: TextView get() = referralBonusText
    val missionTimeText: TextView get() = referralStatusText
    val missionSuccessCount: TextView get() = referralCountText
    val missionCompletedTag: View get() = missionCardView
    val missionTradePrizeLayout: View get() = missionTradePrizeButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.referral_v2,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind the inflated view
        val binding = ReferralV2Binding.bind(view)

        // Set screen view references
        headerBar = binding.headerBar
        // Binding paths and field names differ, so this mapping is the single place that decides
        // which view each field and alias refers to.
        benefitViewPager = binding.onboardingBenefit
        benefitIndicator = binding.benefitIndicator
        userReferralCodeText = binding.userReferralLayout.referralCodeText
        userReferralCopyImg = binding.userReferralLayout.copyImage
        userReferralTitleText = binding.userReferralLayout.referralTitle
        userReferralInfoText = binding.userReferralLayout.referralInfo
        userReferralSuccessClickArea = binding.userReferralLayout.successClickArea
        userReferralShareButton = binding.userReferralLayout.shareCardView
        referralNoteText = binding.userReferralHistory.referralNote
        referralHintText = binding.userReferralHistory.referralNoteHint
        referralLinkText = binding.userReferralHistory.referrallink
        missionsTitleText = binding.missionTitle
        missionsRecView = binding.missionSetRecView
        referralFeeText = binding.currentReferralLayout.missionDay
        referralBonusText = binding.currentReferralLayout.missionBonus
        referralStatusText = binding.currentReferralLayout.missionStatus
        referralCountText = binding.currentReferralLayout.missionSet
        missionLayout = binding.currentReferralLayout.missionSetContainer
        missionTradePrizeButton = binding.currentReferralLayout.tradePrizeLayout
        missionCardView = binding.currentReferralLayout.createMissionSetCardView
        howToFinishLayout = binding.howToFinishLayout
        tncLayout = binding.missionTermCondition
        shareButton = binding.shareLayout

        // Prepare recyclerView
        context?.let {
            // Four columns per row, with a spacing decoration of 1 between cells; without a
            // context the grid gets no adapter at all.
            val layoutManager = GridLayoutManager(it, 4)
            val spacing = GridSpacingItemDecoration(1)
            missionsRecView.apply {
                adapter = referralListAdapter
                setLayoutManager(layoutManager)
                addItemDecoration(spacing)
            }
        }

        // Observe view model data
        referralViewModel.missions.observe(viewLifecycleOwner,referralsObserver)
        // The observer fields are declared further down, but property initializers run during
        // construction, so they are non-null by now. Using viewLifecycleOwner removes them when
        // the view is destroyed, which prevents duplicate observers on recreation.
        referralViewModel.missionsLive2.observe(viewLifecycleOwner,rewardObserver)
        referralViewModel.missionsFilter.observe(viewLifecycleOwner,bonusesObserver)
        referralViewModel.referralLive2.observe(viewLifecycleOwner,trackingObserver)
        referralViewModel.referral.observe(viewLifecycleOwner,statusObserver)

        // Prepare viewPager
        benefitViewPager.run {
            // Keep neighbouring pages loaded
            offscreenPageLimit = 3
            // Padding lets the neighbouring pages peek in
            (getChildAt(0) as RecyclerView).apply {
                // ViewPager2's first child is its internal RecyclerView; side padding with
                // clipToPadding off lets neighbouring pages show at the edges.
                val padding = resources.getDimension(R.dimen.space_24).toInt()
                setPadding(padding, 0, padding, 0)
                clipToPadding = false
            }
            // Load data
            adapter = benefitAdapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL

        }

        // Setup indicator
        benefitIndicator.setViewPager(benefitViewPager)
        // The indicator's dots follow changes to the benefit list only while this observer is
        // registered; onDestroyView removes it so the adapter does not keep the old indicator.
        benefitAdapter.registerAdapterDataObserver(benefitIndicator.adapterDataObserver)

        headerBar.apply {
            // The integer tells the shared callback which header side was tapped.
            setLeftOnClickListener(ReferralFragmentCallback(this@ReferralFragment, 0))
            setRightOnClickListener(ReferralFragmentCallback(this@ReferralFragment, 1))
        }

        userReferralCopyImg.apply {
            // A view holds a single click listener, so the ReferralClickListener set further down
            // replaces this one.
            setOnClickListener(UiPartsClickListener(0))
        }

        // Each view gets its own integer, and that integer selects the action inside the shared
        // listener class.
        userReferralSuccessClickArea.setOnClickListener(ReferralClickListener(this, 4))
        missionTradePrizeButton.setOnClickListener(ReferralClickListener(this, 5))
        howToFinishLayout.setOnClickListener(ReferralClickListener(this, 6))

        tncLayout.setOnClickListener(ReferralClickListener(this, 0))
        userReferralCopyImg.setOnClickListener(ReferralClickListener(this, 1))
        shareButton.setOnClickListener(ReferralClickListener(this, 2))
        userReferralShareButton.setOnClickListener(ReferralClickListener(this, 3))

        // Store disposables
        this.disposables.addAll(
            benefitAdapter.subject.subscribe(DispatchCallback(this, 11), functions.DefaultCallbacks.ON_ERROR)
        )

        // React to the current login status
        when (UserRepository.loginStatus) {
            // Status is not yet known, so the filtered subject decides later, and the dispatcher
            // handles the result once a status passes the filter.
            UserRepository.LoginStatus.UNCHECKED -> {
                disposables.add(UserRepository.loginStatusSubject.filter(coffee.fore2.fore.screens.ScreenCallbacks.loginStatusTransform).subscribe(PurchasableCallbackDispatcher(this, 3), coffee.fore2.fore.screens.ScreenCallbacks.loginStatusError))
            }
            UserRepository.LoginStatus.LOGIN -> {
                loadRewards()
            }
            UserRepository.LoginStatus.NOT_LOGIN -> {
                navigateToLogin()
            }
        }
    }

    override fun onDestroyView() {
        benefitAdapter.unregisterAdapterDataObserver(benefitIndicator.adapterDataObserver)
        // Clearing before super drops the login and benefit subscriptions so they cannot touch
        // views of a destroyed layout.
        disposables.clear()
        super.onDestroyView()
    }
        /**
         * The flag is checked on every call, so turning it off makes the screen pop back instead
         * of loading anything.
         */
        fun loadRewards() {
            // Get Referral Result
           if (FeatureFlags.isFlagEnabled("referral_v2")) {
                referralViewModel.loadReferral()

                // Request the referral reward
               val referalViewModel = referralViewModel
               // LOADING is posted before the request is queued so observers show a loading state
               // until the handler delivers the reward response; setValue must run on the main
               // thread.
               referalViewModel.missionsLive.setValue(SessionStore.LOADING)
               val handler = ReferralResponseHandler(referalViewModel, 0)
               val listener = ResponseListener(ResponseCallbackHandler(handler, 10))
               // The request is a GET to the user/referral/reward endpoint;
               // ResponseCallbackHandler forwards its outcome to the view model handler.
               val request = ApiRequest(RequestMethod.GET,"user/referral/reward")
               request.setListener(listener)

               // If no api client exists the request is never queued and no handler runs for it.
               coffee.fore2.fore.network.EndpointManager.apiClient?.also {
                   it.add(request)
               }

                referralViewModel.loadMissions()
            } else {
               navigateUp()
            }
        }

    /**
     * The integers select the behaviour of each observer, and each field is bound to a different
     * LiveData in onViewCreated.
     */
    val referralsObserver = ReferralObserver(this, 0)
    val statusObserver = ReferralObserver(this, 1)
    val bonusesObserver = ReferralObserver(this, 3)
    val rewardObserver = ReferralObserver(this, 2)
    val trackingObserver = ReferralObserver(this, 4)

    fun navigateToCategory(targetId : Int) {
        val categoryId = targetId
        // The referral code is read from the on-screen text at call time, so it is whatever the
        // code view currently shows.
        val bundle = bundleOf("category_target" to categoryId, "user_referral_code" to userReferralCodeText.text.toString())
        navigateSafeWithDefaults(
            R.id.referral_graph,
            R.id.action_to_global_categoryFragment,
            args = bundle
        )
    }

    fun navigateToLogin() {
        // The link points back to referralFragment so login can return the user to this screen.
        val link =  LoginNavLink(LoginNavLinkType.FRAGMENT, navLinkFragmentId = R.id.referralFragment)
        val bundle = bundleOf("login_nav_link" to link)
        navigateSafeWithDefaults(
            R.id.referral_graph,
            R.id.action_to_global_loginFragment,
            args = bundle
        )
    }

    fun shareReferralCode() {

        var countRupiah: Int
        // Only the title has a fallback for a missing context; the next line calls resources
        // directly.
        val title = context?.getString(R.string.as_fallback_share_title) ?: "BAGIKAN KEBAIKAN"
        val referralTextRosource = resources.getString(R.string.as_referral_share_text)

        // The number substituted for {nominal} depends on the country: 50 when CountryRepository
        // reports Indonesia, otherwise 30.
        if (CountryRepository.isIndonesia()) {
            countRupiah = 50
        }else {
            countRupiah = 30
        }

        // Each replace swaps a literal placeholder and leaves the text unchanged if that
        // placeholder is absent; for example, a template "Use {referalCode}" with code ABC becomes
        // "Use ABC".
        val shareTxt = referralTextRosource
            .replace("{referalCode}",userReferralCodeText.text.toString())
            .replace("{referralUrl}","https://app.example/download-apps/")
            .replace("{nominal}","${countRupiah}")

        IntentHelper.shareText(shareTxt,title)

        // The share event is logged with no parameters right after the share intent is started,
        // whether or not the user completes the share.
        AnalyticsTracker.logEvent(getString(R.string.as_event_referral_share_image),null)
    }
}
