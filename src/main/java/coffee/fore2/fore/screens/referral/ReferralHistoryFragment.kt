/*
 * Shows the signed-in user's referral history as a row of category chips above a vertical list,
 * with an empty-state card when the chosen category has no rows. onViewCreated binds the views and
 * fills the three category labels. It then routes click, scroll and selection events into
 * dispatcher objects. It also attaches three ReferralHistoryObserver instances to the
 * activity-scoped ReferralViewModel, so that list, filter and summary updates flow back into this
 * fragment's views. Loading starts only once the login status is known: a signed-in user goes to
 * loadData, a signed-out user goes to the login screen, and an unchecked status waits on the login
 * stream. All Rx subscriptions live in one CompositeDisposable that is cleared with the view.
 */
package coffee.fore2.fore.screens.referral

import app.adapter.MultiTypeListAdapter
import app.adapter.OptionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.screens.giftvoucher.FragmentActionRunnable
import coffee.fore2.fore.screens.loginV2.CallbackDispatcher
import coffee.fore2.fore.screens.loyalty.LoginStatusHandler
import coffee.fore2.fore.screens.loginV2.LoginNavLink
import coffee.fore2.fore.screens.loginV2.LoginNavLinkType
import coffee.fore2.fore.screens.payments.PaymentClickListener
import coffee.fore2.fore.screens.purchasable.PurchasableCallbackDispatcher
import coffee.fore2.fore.screens.purchasable.PurchasableClickListener
import coffee.fore2.fore.screens.purchasable.PurchasableHistoryScrollListener
import coffee.fore2.fore.uiparts.HeaderBarSeamless
import coffee.fore2.fore.utils.SpacingDecoration
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.viewmodel.ReferralViewModel
import databinding.ReferralHistoryScreenBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import functions.DefaultCallbacks
import html.parseHtml

class ReferralHistoryFragment : ScreenTrackingFragment(false) {
    lateinit var rootLayout: ConstraintLayout
    lateinit var itemRecView: RecyclerView
    lateinit var categoryRecView: RecyclerView
    lateinit var referralCard: CardView
    lateinit var headerBar: HeaderBarSeamless
    lateinit var referralTitleText: TextView
    lateinit var emptyPlaceholderButton: CardView

    val categoryAdapter = OptionAdapter(1)

    val itemAdapter = MultiTypeListAdapter(9)
    /**
     * Scoped to the activity, so the history list, filter and summary outlive this fragment's view
     * and are shared with other fragments of the same activity that use ReferralViewModel.
     */
    val viewModel by activityViewModels<ReferralViewModel>()
    /**
     * Holds every subscription made in onViewCreated; clearing it in onDestroyView keeps a rebuilt
     * view from stacking duplicate subscribers.
     */
    val disposables = CompositeDisposable()

    /**
     * Starts empty, is replaced by the argument in onCreate, and is later overwritten only by a
     * non-empty code from the summary observer.
     */
    var referralCode = ""
    var fromDeeplink = false

    /**
     * The observers are created once per fragment instance and reused when the view is recreated;
     * each is registered with viewLifecycleOwner, so LiveData drops it when the view is destroyed.
     */
    val referredObserver = ReferralHistoryObserver(this, 2)

    val referralObserver = ReferralHistoryObserver(this, 0)

    val missionObserver = ReferralHistoryObserver(this, 1)

    override fun getScreenNameRes(): Int {
        return R.string.ga_referral_history
    }

    /**
     * Clears the shared history list before requesting page 1, so rows from an earlier visit are
     * not shown while the new page loads. The referral summary is fetched only when the screen was
     * opened from a deeplink. When the referral_v2 flag is off, the screen closes itself instead.
     */
    fun loadData() {
        if (FeatureFlags.isFlagEnabled("referral_v2")) {
            viewModel.historyItems.setValue(listOf())
            viewModel.loadHistory(1)
            if (fromDeeplink) {
                viewModel.loadReferral()
            }
        } else {
            navigateUp()
        }
    }

    /**
     * Opens the login destination and passes a LoginNavLink that points back at
     * referral_history_dest, so a successful login can return to this screen.
     */
    fun showLoginPrompt() {
        navigateSafe(
            R.id.un_login_referral_dest,
            2131362162,
            bundleOf(
                "login_nav_link" to LoginNavLink(
                    LoginNavLinkType.FRAGMENT,
                    navLinkFragmentId = R.id.referral_history_dest
                    // (default bundle)
                )
            )
        )
    }

    /**
     * Arguments are optional; when they or their keys are missing, referralCode stays empty and
     * fromDeeplink stays false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            referralCode = it.getString("user_referral_code", "")
            fromDeeplink = it.getBoolean("from_deeplink", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.referral_history_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is used only to copy views into the lateinit fields, and all later access
        // goes through those fields. They must therefore be assigned before any listener or
        // observer below can fire.
        ReferralHistoryScreenBinding.bind(view).apply {
            headerBar = headerBarSeamless
            categoryRecView = categoryRecyclerView
            referralCard = referralListCard
            rootLayout = rootCL
            referralTitleText = referralTitle
            emptyPlaceholderButton = transactionFilterEmptyButton
            itemRecView = transactionListRecyclerView

            // The {percentage} placeholder becomes 50 or 30 depending on the country's reward
            // tier, and the result is then parsed as HTML.
            referralInviteText.text = getString(R.string.referral_invite_title)
                .replace("{percentage}", if (CountryRepository.hasHigherReferralReward()) "50" else "30")
                .parseHtml()
        }

        val horizontalSpace = resources.getDimensionPixelSize(R.dimen.param_padding_medium)

        categoryAdapter.apply {
            val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val itemDecoration = SpacingDecoration(0, horizontalSpace)

            categoryRecView.adapter = this
            categoryRecView.layoutManager = linearLayoutManager
            categoryRecView.addItemDecoration(itemDecoration)

            // Three fixed categories, with the first one selected; notifyDataSetChanged is needed
            // because items and selectedPosition are assigned directly.
            items = listOf(
                getString(R.string.member_type_all),
                getString(R.string.member_type_information),
                getString(R.string.member_type_fee)
            )
            selectedPosition = 0
            notifyDataSetChanged()
        }

        itemAdapter.apply {
            val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            itemRecView.adapter = this
            itemRecView.layoutManager = linearLayoutManager
        }

        headerBar.setLeftOnClickListener(FragmentActionRunnable(this, 26))

        itemRecView.addOnScrollListener(PurchasableHistoryScrollListener(this, 1))

        // Both adapter streams share the default error callback; clearing them with the view stops
        // events from reaching a destroyed layout.
        disposables.addAll(
            categoryAdapter.selectionSubject.subscribe(
                CallbackDispatcher(this, 10),
                DefaultCallbacks.ON_ERROR
            ),
            itemAdapter.subject.subscribe(
                PurchasableCallbackDispatcher(this, 4),
                DefaultCallbacks.ON_ERROR
            )
        )

        emptyPlaceholderButton.setOnClickListener(PurchasableClickListener(this, 3))

        // The referral summary goes to kind 2, the filtered history to kind 0, and the page value
        // to kind 1, which passes it on to filterHistory.
        viewModel.referral.observe(viewLifecycleOwner, referredObserver)
        viewModel.historyFilter.observe(viewLifecycleOwner, referralObserver)
        viewModel.pageLive.observe(viewLifecycleOwner, missionObserver)

        // Of the three cached login states, only LOGIN loads data immediately.
        when (UserRepository.loginStatus) {

            UserRepository.LoginStatus.LOGIN -> {
                loadData()
            }

            UserRepository.LoginStatus.NOT_LOGIN -> {
                showLoginPrompt()
            }

            // doOnError logs a failure with the referral logger, and the same error then still
            // reaches the subscriber's history logger.
            UserRepository.LoginStatus.UNCHECKED -> {
                // Wait for the login check to finish before choosing what to show
                disposables.add(
                    UserRepository.loginStatusData
                        .doOnError(LoginStatusHandler.referralErrorLogger)
                        .subscribe(
                            PaymentClickListener(this, 4),
                            LoginStatusHandler.historyErrorLogger
                        )
                )
            }
        }
    }

    /**
     * Calls clear rather than dispose, so the same CompositeDisposable can take new subscriptions
     * if the view is created again.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /** The view model the category selection reports to. */
    fun getHistoryViewModel(): ReferralViewModel = viewModel
}

/**
 * Observers of [ReferralHistoryFragment], by kind: 0 the filtered history list, 1 the selected
 * category, 2 the user's referral summary.
 */
class ReferralHistoryObserver(val fragment: ReferralHistoryFragment, val kind: Int) :
    androidx.lifecycle.Observer<Any?> {
    /**
     * The branch is fixed by kind at construction, and each branch casts value to the type its
     * LiveData carries. Attaching an observer to a LiveData of another type therefore throws
     * ClassCastException.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A null list is treated as empty, and null entries are removed before the adapter
                // sees them.
                val items = (value as List<*>?) ?: emptyList<Any>()
                fragment.itemAdapter.updateItems(items.filterNotNull())
                // The empty placeholder replaces the list when the chosen category has no rows.
                fragment.itemRecView.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
                fragment.emptyPlaceholderButton.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            }
            1 -> fragment.viewModel.filterHistory(value as Int)
            else -> {
                val info = value as referral.ReferralUserInfo
                // An empty code in the summary leaves the current one in place, for example the
                // code passed in the arguments.
                if (info.referralCode.isNotEmpty()) fragment.referralCode = info.referralCode
                // {total} is filled with the count of successful referrals, so successful = 3
                // shows 3.
                fragment.referralTitleText.text = fragment.resources.getString(R.string.referral_summary_title)
                    .replace("{total}", info.successful.toString())
            }
        }
    }
}
