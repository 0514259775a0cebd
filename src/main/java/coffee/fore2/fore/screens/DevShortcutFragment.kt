/*
 * Builds a developer screen of shortcuts. Most buttons jump from this fragment to one destination
 * in the navigation graph; the rest act in place. Two switches write debug flags to shared
 * preferences, and two input fields push typed numbers into a global setting and into an
 * activity-scoped refresh view model. Sign-in state from ActivityLauncher decides which account
 * buttons are shown. Loyalty test buttons parse canned JSON into a HomeUserLoyaltyModel and show
 * it in a dialog. The view models are fetched in onViewCreated, before any click listener or the
 * interval field uses them, and onStart relies on the button fields bound there.
 */
package coffee.fore2.fore.screens

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.HomeUserLoyaltyModel
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.uiparts.BirthDatePickerDialog
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.DetailsDialog
import coffee.fore2.fore.uiparts.HomeUserLoyaltyModal
import coffee.fore2.fore.uiparts.InputText
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.viewmodel.BooleanStateViewModel
import coffee.fore2.fore.viewmodel.OrderMethodViewModel
import coffee.fore2.fore.viewmodel.RefreshViewModel
import coffee.fore2.fore.data.repository.fromJson
import com.google.android.gms.common.SignInButton
import config.TextAppearanceUtils
import databinding.FragmentDevShortcutBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import functions.DefaultCallbacks
import org.json.JSONObject
import app.signin.ActivityLauncher

class DevShortcutFragment : Fragment() {

    /**
     * Bound in onViewCreated; its text becomes sharedCatalogViewModel.refreshIntervalMillis
     * whenever it parses as a Long.
     */
    lateinit var defaultIntervalInput: InputText
    /**
     * Bound in onViewCreated; its text becomes TextAppearanceUtils.homeMinSecondLazyLoad whenever
     * it parses as a Long.
     */
    lateinit var homeMinSecondLazyLoadInput: InputText
    lateinit var devShortcutViewModel: BooleanStateViewModel
    /**
     * Taken from the activity's ViewModel store, so the refresh interval and product id set here
     * are seen by other fragments of the same activity.
     */
    lateinit var sharedCatalogViewModel : RefreshViewModel
    lateinit var orderMethodViewModel: OrderMethodViewModel
    /**
     * Cleared in onDestroyView so it can be reused if the view is built again, and disposed for
     * good in onDestroy.
     */
    val disposables = CompositeDisposable()
    lateinit var devapiSwitch: SwitchCompat
    lateinit var coachmarkSwitch: SwitchCompat
    /**
     * Dismissed in onDestroyView if set, so no dialog outlives the fragment's view.
     */
    var signOutDialog: DetailsDialog? = null

    var loginDialog: BirthDatePickerDialog? = null

    lateinit var signInButton: SignInButton
    lateinit var signOutButton: ButtonText
    lateinit var disconnectButton: ButtonText
    lateinit var devOptionButton: ButtonText
    private lateinit var secondEditText: EditText
    private lateinit var firstEditText: EditText

    val sampleJson = """
        {
            "integ" : 23,
            "deci" : 34.45
        }
    """.trimIndent()

    /**
     * Stores the chosen method and confirms it only when the view model says it can proceed. The
     * jump to the catalog happens either way, so an unconfirmed choice still opens the catalog.
     */
    fun setOrderMethod(method: OrderMethod) {
        orderMethodViewModel.setOrderMethod(method)
        if (orderMethodViewModel.canProceed()) {
            orderMethodViewModel.confirmOrderMethod()
        }
        navigateSafe(R.id.devShortcutFragment, R.id.catalogFragment2)
    }

    fun showLoyaltyModal(testCase: Int) {
        // Picks one of three canned payloads by test case: 2 has only the register reward seen, 3
        // has the first two rewards seen, and any other value, 1 included, has nothing seen and
        // only the register reward passed.
        val testDataJson = when (testCase) {
            2 -> """"{"poin_balance":8694,"poin_earned":5,"reward_list":[{"reward_type":"register","poin_earned":10,"body_text":"Register Reward","prm_name":"Register Reward","seen":1,"passed":1},{"reward_type":"transaction_one","poin_earned":10,"body_text":"Transaction One Reward","prm_name":"Transaction One Reward","seen":0,"passed":1},{"reward_type":"transaction_two","poin_earned":0,"body_text":"Transaction Two Reward","prm_name":"Transaction Two Reward","seen":0,"passed":0}]}"""
            3 -> """"{"poin_balance":8694,"poin_earned":5,"reward_list":[{"reward_type":"register","poin_earned":10,"body_text":"Register Reward","prm_name":"Register Reward","seen":1,"passed":1},{"reward_type":"transaction_one","poin_earned":10,"body_text":"Transaction One Reward","prm_name":"Transaction One Reward","seen":1,"passed":1},{"reward_type":"transaction_two","poin_earned":0,"body_text":"Transaction Two Reward","prm_name":"Transaction Two Reward","seen":0,"passed":1}]}"""
            else -> """""{"poin_balance":8694,"poin_earned":5,"reward_list":[{"reward_type":"register","poin_earned":10,"body_text":"Register Reward","prm_name":"Register Reward","seen":0,"passed":1},{"reward_type":"transaction_one","poin_earned":10,"body_text":"Transaction One Reward","prm_name":"Transaction One Reward","seen":0,"passed":0},{"reward_type":"transaction_two","poin_earned":0,"body_text":"Transaction Two Reward","prm_name":"Transaction Two Reward","seen":0,"passed":0}]}"""
        }

        // Keeps the text from the first '{' to the last '}' inclusive, so the quote marks that
        // open each raw string are dropped before JSONObject parses it.
        val start = testDataJson.indexOf("{")
        val end = testDataJson.lastIndexOf("}")
        val testData = testDataJson.substring(start, end + 1)
        val json = JSONObject(testData)
        val model: HomeUserLoyaltyModel = HomeUserLoyaltyModel.CREATOR.fromJson(json)

        // When the model yields no selected reward, no dialog is built or shown.
        if (model.findSelectedReward() == null) return

        val modalContext = requireContext()
        val modal = HomeUserLoyaltyModal(modalContext) .apply {
            setData(model)
        }
        // The modal view is placed inside a plain AlertDialog. The dialog is created before the
        // close button is wired, because that callback needs the dialog to dismiss it.
        val loyalityModal = AlertDialog.Builder(context)
            .setView(modal)
            .create()
            .apply {
                modal.setOnClickCloseButton { dismiss() }
            }
        // A transparent window background means only the modal's own layout is drawn, with no
        // default dialog frame behind it.
        loyalityModal.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        // With outside taps ignored, the modal's close button and the system back action are the
        // ways out.
        loyalityModal.setCanceledOnTouchOutside(false)
        loyalityModal.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is only inflated here; binding and listeners are set up in onViewCreated.
        return inflater.inflate(R.layout.fragment_dev_shortcut, container, false)

    }

    override fun onDestroy() {
        // Final teardown: after dispose the container rejects any later additions.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Clear rather than dispose, since a new view may be created for this same fragment
        // instance.
        disposables.clear()
        loginDialog?.dismiss()
        signOutDialog?.dismiss()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from the sign-in screen refreshes the buttons. When
        // a signed-in account exists, sign-in is hidden and sign-out and disconnect are shown;
        // otherwise the reverse.
        activity?.let { activity ->
            val account = ActivityLauncher.getSignedInAccount(activity)
            val signedIn = account != null
            signInButton.visibility = if (signedIn) View.GONE else View.VISIBLE
            signOutButton.visibility = if (signedIn) View.VISIBLE else View.GONE
            disconnectButton.visibility = if (signedIn) View.VISIBLE else View.GONE
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        val binding =  FragmentDevShortcutBinding.bind(view)
        defaultIntervalInput = binding.minDefaultRefreshIntervalEditText
        homeMinSecondLazyLoadInput = binding.homeCategoryLazyLoadInput

        // All three view models come from the activity scope. They are only assigned when the
        // fragment is attached to an activity.
        activity?.let { activity ->
            devShortcutViewModel = ViewModelProviders.of(activity).get(BooleanStateViewModel::class.java)
            devShortcutViewModel.checkLoginStatus()
            sharedCatalogViewModel = ViewModelProviders.of(activity).get(RefreshViewModel::class.java)
            orderMethodViewModel = ViewModelProviders.of(activity).get(OrderMethodViewModel::class.java)
        }
        signInButton = binding.signInButton
        signOutButton = binding.signOutButton
        disconnectButton = binding.disconnectButton
        devOptionButton = binding.devoptionmanipulation
        secondEditText = binding.secondEditText
        firstEditText = binding.firstEditText
        devapiSwitch = binding.devapiSwitch
        // The switch is hidden, but it still loads and saves the flag, so the stored value is kept
        // intact.
        devapiSwitch.visibility = View.GONE
        // Reads use_devapi2 from the network_util preferences file, false when never set.
        devapiSwitch.isChecked = requireContext()
            .getSharedPreferences("network_util", Context.MODE_PRIVATE)
            .getBoolean("use_devapi2", false)
        // Each toggle writes straight to preferences. The KTX edit block applies the change
        // asynchronously by default.
        devapiSwitch.setOnCheckedChangeListener { _, isChecked ->
            requireContext().getSharedPreferences("network_util", Context.MODE_PRIVATE)
                .edit { putBoolean("use_devapi2", isChecked) }
        }
        coachmarkSwitch = binding.coachmarkSwitch
        val debugPrefs = requireContext().getSharedPreferences("debug", Context.MODE_PRIVATE)
        // Coachmark display defaults to true when the debug preference has never been written.
        coachmarkSwitch.isChecked = debugPrefs.getBoolean("show_checkout_coachmark", true)
        coachmarkSwitch.setOnCheckedChangeListener { _, isChecked ->
            requireContext().getSharedPreferences("debug", Context.MODE_PRIVATE)
                .edit { putBoolean("show_checkout_coachmark", isChecked) }
        }

        binding.navHome.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.homeFragment)
        }
        binding.navCatalog.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.catalogFragment2)
        }
        binding.navBookmark.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.bookmarkFragment)
        }
        binding.navSetting.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.settingFragment)
        }
        // Both order-method icons go through setOrderMethod, which also opens the catalog.
        binding.deliveryIcon.setOnClickListener { setOrderMethod(OrderMethod.DELIVERY) }
        binding.takeAwayIcon.setOnClickListener { setOrderMethod(OrderMethod.TAKE_AWAY) }
        binding.devDeliveryOrderInProgress.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.orderInProgressFragment)
        }
        binding.devTransactionHistory.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.transactionHistoryFragment)
        }
        binding.devCoupon.setOnClickListener { navigateSafe(R.id.devShortcutFragment, R.id.couponDetailsFragment) }
        binding.devVoucher.setOnClickListener { navigateSafe(R.id.devShortcutFragment, R.id.voucherOnlyFragment) }
        binding.devChangeRequestForm.setOnClickListener { navigateSafe(R.id.devShortcutFragment, R.id.changeRequestFormFragment) }
        binding.signInButton.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.signInFragment)
        }
        binding.signOutButton.setOnClickListener {
            // Sign-out and revoke are handed to the view model. The button visibility shown here
            // is recomputed only in onStart.
            devShortcutViewModel.signOut()
        }
        binding.disconnectButton.setOnClickListener {
            devShortcutViewModel.revokeAccess()
        }
        binding.devPrivacy.setOnClickListener { navigateSafe(R.id.devShortcutFragment, R.id.settingPrivacyPolicyFragment) }
        binding.devTermsCondition.setOnClickListener { navigateSafe(R.id.devShortcutFragment, R.id.settingTOSFragment) }
        binding.devFAQ.setOnClickListener { navigateSafe(R.id.devShortcutFragment, R.id.settingFAQFragment) }
        binding.devoptionmanipulation.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.subscribeFragment)
        }
        binding.deliveryAddressFragment.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.deliveryAddressFragment)
        }
        binding.addEditDeliveryAddressFragment.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.addEditDeliveryAddressFragment)
        }
        binding.cartFragment.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.cartFragment)
        }
        binding.cartCaliaFragment.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.cartCaliaFragment)
        }
        binding.cartCaliaCouponFragment.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.cartCaliaCouponBottomSheet)
        }
        binding.paymentFragmentCoachMark.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.paymentFragmentCoachMark)
        }
        binding.couponCaliaBottomSheet.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.couponCaliaBottomSheet)
        }
        binding.slideMountFragment.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.slideMountFragment)
        }
        binding.followTrackingFragment.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.followTrackingFragment)
        }
        binding.deliveryOrChatFragment.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.deliveryOrChatFragment)
        }
        binding.chatAdminFragment.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.chatAdminFragment)
        }
        binding.chatNoAdminFragment.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.chatNoAdminFragment)
        }
        // Each field's text is replaced with its converted form in place, so pressing again
        // converts the already converted text.
        binding.testTimeStamp.setOnClickListener {
            val firstText = firstEditText.text.toString()
            val secondText = secondEditText.text.toString()

            val timeStampFirst = coffee.fore2.fore.utils.convertTimestampStringToRelativeTimeFlat(firstText)
            firstEditText.setText(timeStampFirst)

            val timeStampSecond = coffee.fore2.fore.utils.convertTimestampStringToRelativeTimeFlat(secondText)
            secondEditText.setText(timeStampSecond)
        }
        binding.giftingCheckout.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.giftingCheckout)
        }
        binding.invalidPromoFragment.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.invalidPromoFragment)
        }
        binding.bottomDrawerDescription.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.bottomDrawerDescription)
        }
        binding.giftingCart.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.giftingCart)
        }
        binding.detailCoffeBottomSheetFragment.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.detailCoffeBottomSheetFragment)
            // The product id is set on the shared view model just after the navigate call, and the
            // bottom sheet reads it from there.
            sharedCatalogViewModel.setCurrentProductId("1")
        }
        binding.couponCaliaDetailsFragment.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.couponCaliaDetailsFragment)
        }
        binding.giftingAddEdit.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.giftingAddEdit)
        }
        binding.messageForYouFragment.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.messageForYouFragment)
        }
        // Button to test case: not seen maps to 2, seen all to 3, and not passed to 1, which falls
        // into the default payload.
        binding.btnLoyaltyNotSeen.setOnClickListener {
            showLoyaltyModal(2)
        }
        binding.btnLoyaltySeenAll.setOnClickListener {
            showLoyaltyModal(3)
        }
        binding.btnLoyaltyNotPassed.setOnClickListener {
            showLoyaltyModal(1)
        }
        binding.shopReleaseFragment.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.shopReleaseFragment)
        }
        binding.menuTestFragment.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.menuTestFragment)
        }
        binding.loyaltyRewardBottomSheet.setOnClickListener {
            navigateSafe(R.id.devShortcutFragment, R.id.loyaltyRewardBottomSheet)
        }

        devShortcutViewModel
        // Shows the current global value so that editing starts from it.
        homeMinSecondLazyLoadInput.setContent(TextAppearanceUtils.homeMinSecondLazyLoad.toString())
        // Text that is not a valid Long (an emptied field too) is skipped, so the value stays
        // until a number is typed and later edits are still applied.
        homeMinSecondLazyLoadInput.onAfterTextChanged.subscribe({
            TextAppearanceUtils.homeMinSecondLazyLoad = it.toString().toLongOrNull() ?: return@subscribe
        }, DefaultCallbacks.defaultErrorHandler)

        // The refresh interval is in milliseconds; typing 30000 sets a 30 second interval on the
        // activity-wide view model; text that is not a valid Long is skipped, as above.
        defaultIntervalInput.setContent(sharedCatalogViewModel.refreshIntervalMillis.toString())
        // Example: typing 30000 sets 30000; typing 30000x leaves the last valid value in place.
        defaultIntervalInput.onAfterTextChanged.subscribe({
            sharedCatalogViewModel.refreshIntervalMillis = it.toString().toLongOrNull() ?: return@subscribe
        }, DefaultCallbacks.defaultErrorHandler)
    }


    /** Leaves the settings inputs, so the value being typed counts as entered. */
    fun applyChanges() {
        // Dropping focus from both inputs ends editing in each one.
        homeMinSecondLazyLoadInput.clearFocus()
        defaultIntervalInput.clearFocus()
    }
}
