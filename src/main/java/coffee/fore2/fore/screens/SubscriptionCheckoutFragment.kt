/*
 * Runs checkout for one subscription plan: a first purchase, a renewal, a plan change, or a retry
 * of an unpaid order, all through a PaymentViewModel shared with the activity. Navigation
 * arguments read in onCreate choose the mode. onViewCreated binds the views, attaches observers to
 * the view model's LiveData, and only then asks it to fetch data for the subscription id. The pay
 * button starts a checkout, retries the order, or leaves once checkout has succeeded, and a
 * non-empty payment URL sends the user to a web payment page picked by method id. When the
 * fragment resumes, flags kept in the view model decide whether the success dialog shows.
 */
package coffee.fore2.fore.screens

import app.adapter.InfoListAdapter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.data.repository.PaymentRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.DialogView
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.uiparts.HeaderBarSeamless
import coffee.fore2.fore.uiparts.RoundedButtonText
import coffee.fore2.fore.uiparts.SubscriptionSelectedPackage
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentHolder
import coffee.fore2.fore.utils.FormatUtils
import coffee.fore2.fore.utils.isMinDate
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.viewmodel.PaymentListViewModel
import coffee.fore2.fore.viewmodel.PaymentViewModel
import databinding.FragmentCheckoutSubscriptionBinding
import viewmodels.DokuViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import html.HtmlUtils

class SubscriptionCheckoutFragment : BaseFragment(false) {
    /**
     * Zero until onCreate reads "subs_id". It goes unchanged to fetchInitialData, so a missing
     * argument fetches with 0.
     */
    private var subscriptionId: Int = 0
    private var isChangePlan: Boolean = false
    private var isCheckout: Boolean = false
    /**
     * Read in onViewCreated to pick the payment list's checkout type, show the retry banner,
     * subscribe retryObserver and route the pay button. getBoolean without a default makes a
     * missing key false.
     */
    var isRetry: Boolean = false
    /**
     * Passed to the payment holder's retry mode; 0 when the argument is absent.
     */
    var orderId: Int = 0
    /**
     * These four are filled from resources in onViewCreated and read only by showRetryStatus,
     * which switches between the inactive and active pair.
     */
    private var inactiveBackground: Drawable? = null
    private var activeBackground: Drawable? = null
    private var inactiveColor: Int = 0
    private var activeColor: Int = 0
    /**
     * The lateinit views are assigned from the binding in onViewCreated before any observer is
     * attached, so observer callbacks find them set.
     */
    private lateinit var backPressedCallback: OnBackPressedCallback
    private lateinit var headerBar: HeaderBarSeamless
    private lateinit var warningLayout: ConstraintLayout
    lateinit var selectedPackage: SubscriptionSelectedPackage
    lateinit var paymentViewHolder: CheckoutPaymentHolder
    private lateinit var detailRecView: RecyclerView
    lateinit var priceDetailAdapter: InfoListAdapter
    lateinit var payButton: RoundedButtonText
    private lateinit var changePlanTextView: TextView
    private lateinit var changeBottomInfo: LinearLayout
    private lateinit var changeBottomText: TextView
    private lateinit var retryLayout: ConstraintLayout
    private lateinit var retryText: TextView
    private lateinit var retryIcon: ImageView
    /**
     * Scoped to the activity, so its values and flags outlive this fragment and the payment pages
     * it opens.
     */
    val subscriptionViewModel: PaymentViewModel by activityViewModels()
    /** The checkout's view model, as the back callback reads it. */
    fun getViewModel(): PaymentViewModel = subscriptionViewModel
    /**
     * Also activity-scoped; in this class only planObserver reads it, for the country id.
     */
    val paymentListViewModel: PaymentListViewModel by activityViewModels()
    /** The card page's outcome: whether its return was the thank-you page. */
    private val dokuViewModel: DokuViewModel by activityViewModels()

    /**
     * Empty until onCreate. The two dates keep "" when their argument is null or empty, and all
     * four reach setInitialData only for a plan change.
     */
    private var newPackageName: String = ""
    private var oldPackageName: String = ""
    private var endDate: String = ""
    private var nextActiveDate: String = ""
    
    /**
     * screenNameResId is a getter with no backing field, so reading it here, ahead of its
     * declaration, still returns the resource id.
     */
    override fun getScreenNameRes(): Int = screenNameResId
    private val screenNameResId: Int
        get() = R.string.screen_subs_checkout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments every field keeps its default. That means subscription 0, not a retry,
        // and a pay button labelled renew.
        arguments?.let {
            subscriptionId = it.getInt("subs_id", 0)
            isCheckout = it.getBoolean("is_checkout", false)
            isChangePlan = it.getBoolean("is_change_plan", false)
            newPackageName = it.getString("new_package", "")
            oldPackageName = it.getString("old_package", "")
            isRetry = it.getBoolean("is_retry")
            orderId = it.getInt("order_id", 0)

            val end = it.getString("end_date")
            if (!end.isNullOrEmpty()) endDate = end

            val next = it.getString("next_active_date")
            if (!next.isNullOrEmpty()) nextActiveDate = next

        }
        // Enabled from the start and registered with this fragment as lifecycle owner, so it
        // handles back only while the fragment is at least started and is removed when the
        // fragment is destroyed.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Go back to the subscription list, else to the detail screen, else one step back
                if (!findNavController().popBackStack(R.id.subscriptionFragment, false)) {
                    if (!findNavController().popBackStack(R.id.subscriptionDetailFragment, false))
                        findNavController().popBackStack()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // The view model outlives the screen: a new checkout starts without an earlier one's
        // payment link (which reopened its page) or its pending success dialog.
        subscriptionViewModel.clearState()
    }
    /**
     * A successful checkout switches the retry banner to its processing look with nextActiveDate.
     * context?.let skips this while the fragment is detached.
     */
    private val checkoutObserver = Observer<CheckoutState> { state ->
        when (state) {
            CheckoutState.NONE -> {}
            CheckoutState.LOADING -> {}
            CheckoutState.SUCCESS -> context?.let { showRetryStatus(nextActiveDate, isProcessing = true) }
        }
    }
    /**
     * A Success with an empty URL does nothing. Payment pages opened from here always pass
     * subscriptionRetry as false.
     */
    private val paymentStatusObserver = Observer<PaymentState> { state ->
        when (state) {
            is PaymentState.None -> {}
            is PaymentState.Loading -> {}
            is PaymentState.InvalidURL -> {
                // A null error makes the failure dialog name the selected package instead of an
                // endpoint code.
                context?.let { showPaymentFailedDialog(null) }
            }
            // An unpaid order opens its payment page.
            is PaymentState.Success -> if (state.url.isNotEmpty()) openPaymentPage(state.url, false)
        }
    }
    /**
     * Subscribed only in retry mode. A result whose data status is 1 shows the processing banner,
     * and any other status shows the plain retry banner.
     */
    private val retryObserver = Observer<RetryState> { state ->
        when (state) {
            is RetryState.Success -> {
                context?.let { showRetryStatus(nextActiveDate, isProcessing = state.data.status == 1) }
            }
            is RetryState.Error -> {
                subscriptionViewModel.resetPaymentState()
                context?.let { showPaymentFailedDialog(state.error) }
            }
            is RetryState.Loading -> {}
            is RetryState.Idle -> {}
        }
    }
    /**
     * Only inflates the layout; the views are bound through FragmentCheckoutSubscriptionBinding in
     * onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? { return inflater.inflate(R.layout.fragment_checkout_subscription, container, false) }

    override fun onResume() {
        super.onResume()
        // Back from the awaited payment page: success is pending only when it was paid; a card
        // page (68) is paid when it reached the thank-you page.
        if (subscriptionViewModel.awaitingPayment) {
            subscriptionViewModel.awaitingPayment = false
            // For example, method 4 returning sets the flag true because 4 is not 68. Method 68
            // sets it only if dokuViewModel reports the thank-you page, so leaving the card page
            // early shows no dialog.
            subscriptionViewModel.pendingSuccessDialog = subscriptionViewModel.selectedPaymentMethod.value != 68 || dokuViewModel.isThankYouPage
        }
        // The flag is cleared before the dialog opens, so it shows once and a later resume does
        // not repeat it.
        if (subscriptionViewModel.pendingSuccessDialog) {
            subscriptionViewModel.pendingSuccessDialog = false
            showPaymentSuccessDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loaded on every view creation with a null theme. Only the retry banner uses them.
        inactiveBackground = ResourcesCompat.getDrawable(resources, R.drawable.bg_grey_border_3_radius, null)
        activeBackground = ResourcesCompat.getDrawable(resources, R.drawable.bg_primary_blur_3_radius, null)
        inactiveColor = ResourcesCompat.getColor(resources, R.color.gray, null)
        activeColor = ResourcesCompat.getColor(resources, R.color.primary, null)

        // Only a plan change seeds the view model with names and dates from the arguments; other
        // modes leave its values as they are.
        if (isChangePlan)
            subscriptionViewModel.setInitialData(
                newPlanName = newPackageName,
                oldPlanName = oldPackageName,
                endDate = endDate,
                nextActiveDate = nextActiveDate
            )
        val binding = FragmentCheckoutSubscriptionBinding.bind(view)
        headerBar = binding.headerBar
        changePlanTextView = binding.changePlan
        changeBottomText = binding.changeBottomText
        changeBottomInfo = binding.changeBottomInfo
        retryLayout = binding.resumeLayout
        retryText = binding.resumeText
        retryIcon = binding.resumeIcon
        warningLayout = binding.warningLayout
        selectedPackage = binding.subscriptionSelected
        paymentViewHolder = binding.paymentHolder
        detailRecView = binding.detailRecView
        payButton = binding.payButton

        paymentViewHolder.initialize(
            currentFragment = this,
            checkoutFragmentId = R.id.subscriptionCheckoutFragment,
            currentCheckoutType = if (isRetry) PaymentListViewModel.CheckoutType.SUBSCRIPTION_CHANGE_PAYMENT else PaymentListViewModel.CheckoutType.SUBSCRIPTION_CHECKOUT
        )
        paymentViewHolder.setRetryMode(isRetry, orderId)

        // This branches on the view model's isRetrying flag, not on the isRetry argument, so the
        // two can differ.
        if (subscriptionViewModel.isRetrying) {
            warningLayout.visibility = View.VISIBLE
            payButton.setButtonText(requireContext().getString(R.string.default_complete_payment))
            val textRes = R.string.default_old_new_package_date
            val changePlanText = resources.getString(textRes)
            // For Indonesian ("in") the pattern puts 'pukul' before the time and otherwise 'at'.
            // The word is quoted, so SimpleDateFormat keeps it literally.
            val formattedEndDate = FormatUtils.formatDateWithPattern(subscriptionViewModel.endDate.time, if (LanguageHelper.selectedLanguage == "in") "dd MMM yyyy 'pukul' HH:mm" else "dd MMM yyyy 'at' HH:mm")
            val formattedStartDate = FormatUtils.formatDateWithPattern(subscriptionViewModel.nextActiveDate.time, if (LanguageHelper.selectedLanguage == "in") "dd MMM yyyy 'pukul' HH:mm" else "dd MMM yyyy 'at' HH:mm")
            // The placeholders are replaced in the resource text before HTML parsing, so the
            // resource may carry markup around them.
            changePlanTextView.setText(
                HtmlUtils.fromHtml(
                    changePlanText
                        .replace("{new_package}", subscriptionViewModel.newPlanName)
                        .replace("{old_package}", subscriptionViewModel.oldPlanName)
                        .replace("{end_date}", formattedEndDate)
                        .replace("{start_date}", formattedStartDate)
                )
            )
            changeBottomInfo.visibility = View.VISIBLE
            // A shorter pattern without the year, with the locale built from the language tag so
            // month names follow the app language.
            changeBottomText.text = resources.getString(R.string.default_subscription_next_active_date).replace("{date}", SimpleDateFormat("dd MMM, HH:mm", Locale.forLanguageTag(LanguageHelper.selectedLanguage)).format(subscriptionViewModel.nextActiveDate.time))
        } else {
            // isCheckout true labels the button Buy, otherwise Renew.
            payButton.setButtonText(getString(if (isCheckout) R.string.buy else R.string.renew))
        }

        // A minimum date means no end date is known (a new plan), which renews 30 days after it
        // is bought, as the plan list says.
        selectedPackage.setInfoText(
            SimpleDateFormat("dd MMM yyyy", Locale.forLanguageTag(LanguageHelper.selectedLanguage)).format(
                if (isMinDate(subscriptionViewModel.endDate)) Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 30) }.time
                else subscriptionViewModel.endDate.time
            )
        )
        // The banner's visibility follows the isRetry argument, while its colors and text come
        // later from showRetryStatus.
        retryLayout.visibility = if (isRetry) View.VISIBLE else View.GONE

        // Observers are bound to viewLifecycleOwner, so they are removed with the view. When the
        // view is recreated, LiveData delivers each current value again.
        subscriptionViewModel.checkoutStatus.observe(viewLifecycleOwner, checkoutObserver)
        subscriptionViewModel.paymentStatus.observe(viewLifecycleOwner, paymentStatusObserver)
        subscriptionViewModel.errorLiveData.observe(viewLifecycleOwner, errorObserver)
        subscriptionViewModel.loadingLiveData.observe(viewLifecycleOwner, loadingObserver)
        subscriptionViewModel.planLiveData.observe(viewLifecycleOwner, planObserver)
        // The chosen plan fills the package card, the chosen method the payment row, and the pay button follows validity.
        subscriptionViewModel.selectedPackageData.observe(viewLifecycleOwner, SubscriptionCheckoutObserver(this, 0))
        subscriptionViewModel.selectedPaymentIdLiveData.observe(viewLifecycleOwner, SubscriptionCheckoutObserver(this, 1))
        subscriptionViewModel.checkoutEnabled.observe(viewLifecycleOwner, SubscriptionCheckoutObserver(this, 4))
        // retryObserver exists only for a retry, so retry results are ignored in other modes.
        if (isRetry)
            subscriptionViewModel.retryLiveData.observe(viewLifecycleOwner, retryObserver)
        // Started after every observer is attached, with the id from the arguments (0 if none).
        subscriptionViewModel.fetchInitialData(subscriptionId)

        priceDetailAdapter = InfoListAdapter(1)
        detailRecView.apply { layoutManager = LinearLayoutManager(context) ; adapter = priceDetailAdapter }

        // The header's back arrow follows the same three-step path as the back callback.
        headerBar.setLeftOnClickListener { if (!findNavController().popBackStack(R.id.subscriptionFragment, false)) { if (!findNavController().popBackStack(R.id.subscriptionDetailFragment, false)) findNavController().popBackStack() } }
        // Once checkout has succeeded, the same button only leaves the screen. This keeps a second
        // tap from starting another checkout.
        // A retry pays the unpaid order again with the chosen method (the checkout tap,
        // SubscriptionCheckoutFunction 2: subscription/retry-order).
        payButton.setOnClickListener { if (subscriptionViewModel.checkoutStatus.value == CheckoutState.SUCCESS) findNavController().popBackStack() else if (isRetry) SubscriptionCheckoutFunction(2, this).invoke(null) else subscriptionViewModel.performCheckout() }
    }
    /**
     * Background, text color and icon tint all switch together on isProcessing. The date replaces
     * {date} as given, without reformatting. When detached, the colors still change but the text
     * does not.
     */
    fun showRetryStatus(date: String, isProcessing: Boolean) {
        retryLayout.background = if (isProcessing) activeBackground else inactiveBackground
        retryText.setTextColor(if (isProcessing) activeColor else inactiveColor)
        retryIcon.setColorFilter(if (isProcessing) activeColor else inactiveColor)
        val textRes = if (isProcessing) R.string.default_subscription_retry_processing else R.string.default_subscription_retry
        context?.let { retryText.text = it.getString(textRes).replace("{date}", date) }
    }

    /**
     * The retry and payment states are reset before navigating away. Otherwise, when the user comes
     * back, their observers could replay a stale Success or Error (and open the payment page again).
     */
    fun openPaymentPage(deeplinkUrl: String, subscriptionRetry: Boolean) {
        subscriptionViewModel.resetRetryState()
        subscriptionViewModel.paymentStatus.value = PaymentState.None
        // The chosen method's payment page (GoPay, ShopeePay, else the card page); leaving it returns to the plans.
        val (action, urlKey) = when (subscriptionViewModel.selectedPaymentIdLiveData.value ?: 0) {
            4 -> R.id.action_subscriptionCheckoutFragment_to_gopayWebviewFragment to "gopay_url"
            35 -> R.id.action_subscriptionCheckoutFragment_to_shopeeWebviewFragment to "shopee_url"
            else -> R.id.action_subscriptionCheckoutFragment_to_dokuWebviewFragment to "doku_url"
        }
        // The bundle carries the URL under the page's own key, the retry flag, the subscription
        // list as previous fragment, and the method id again (0 if unset).
        navigateSafeWithDefaults(
            R.id.subscriptionCheckoutFragment,
            action,
            bundleOf(urlKey to deeplinkUrl, "is_retry" to subscriptionRetry, "prev_fragment_id" to R.id.subscriptionListFragment, "payment_id" to (subscriptionViewModel.selectedPaymentIdLiveData.value ?: 0))
        )
    }

    /**
     * DialogView is built with type 5 here and 1 for success. The heading is always the generic
     * failure string, and the body varies.
     */
    fun showPaymentFailedDialog(errorItem: EndpointError?) {
        val dialogView = DialogView(requireContext(), 5)
        val errorMessage = resources.getString(R.string.subscription_payment_failed_message).replace("{plan_name}", selectedPackage.packageName)
        // With an endpoint error the body is its text followed by the code in brackets, so text
        // "Declined" with code 402 gives "Declined [402]".
        val title = if (errorItem != null) {
            "${errorItem.text} [${errorItem.code}]"
        } else {
            errorMessage
        }
        val desc = resources.getString(R.string.subscription_payment_failed)
        dialogView.titleText?.text = desc
        dialogView.setModalName("Subscription Payment Failed")
        (dialogView.contentView as TextView).text = title
        val drawable = ResourcesCompat.getDrawable(dialogView.context.resources, R.drawable.ic_wallet, null)
        (dialogView.rightButton as ImageView).setImageDrawable(drawable)
        (dialogView.leftButton as TextView).text = requireContext().getString(R.string.dashboard_retry)
        // Any button click only dismisses the dialog; nothing here restarts payment.
        dialogView.setOnButtonClickListener {
            dialogView.dismiss()
        }
        dialogView.show()
    }

    /**
     * Called from onResume and from showSuccessScreen. Closing it with a card click returns along
     * the back path.
     */
    fun showPaymentSuccessDialog() {
        val dialogView = DialogView(requireContext(), 1)
        // The plan names are a plan change's; a new plan bought here is named by the plan loaded on this checkout.
        val planName = subscriptionViewModel.newPlanName.ifEmpty { subscriptionViewModel.planName }
        // The replace calls bind only to the else branch, so only the plan-change title gets
        // {new_package} and {old_package} filled in.
        val title = if (!subscriptionViewModel.isChangingPlan) requireContext().getString(R.string.subs_purchase_successful) else requireContext().getString(R.string.subscription_payment_success)
            .replace("{new_package}", planName).replace("{old_package}", subscriptionViewModel.oldPlanName)

        (dialogView.contentView as TextView).text = resources.getString(R.string.success_upgrade_descriptions).replace("{package}", planName)
        dialogView.titleText?.text = title
        dialogView.setOnCardClickListener {
            dialogView.dismiss()
            if (!findNavController().popBackStack(R.id.subscriptionFragment, false)) {
                if (!findNavController().popBackStack(R.id.subscriptionDetailFragment, false))
                    findNavController().popBackStack()
            }
        }
        dialogView.setModalName("Subscription Payment Success")
        (dialogView.leftButton as View).isVisible = true
        dialogView.rightButton?.isVisible = false
        dialogView.show()
    }

    /** The view model under the names the checkout callbacks use. */
    val checkoutViewModel: PaymentViewModel get() = subscriptionViewModel
    fun paymentViewModel(): PaymentViewModel = subscriptionViewModel

    /** The options of the checkout the user switched on or off, by key (ViewActionHandler 18). */
    val selectedOptions = HashMap<String, Boolean>()

    /**
     * A repeated key overwrites the earlier value.
     */
    fun updateOption(key: String, isChecked: Boolean) {
        selectedOptions[key] = isChecked
    }
    fun showSuccessScreen() = showPaymentSuccessDialog()

    /** The payment check's result decides whether the pay button may start a checkout. */
    fun validatePayload(isValid: Boolean) = checkoutViewModel.setPaymentValid(isValid)
    /** The retry banner under the name the checkout observer uses (see [showRetryStatus]). */
    fun updateRetryState(date: String, isProcessing: Boolean) = showRetryStatus(date, isProcessing)

    /**
     * A null event or null content shows nothing. Otherwise the message appears as a warning
     * toast, skipped while the fragment is detached.
     */
    private val errorObserver = Observer<PaymentViewModel.ErrorEvent?> { errorEvent ->
        errorEvent?.getContentIfNotHandledOrReturnNull()?.let { message ->
            context?.let { ForeToast.createWarningToast(it).showMessage(message) }
        }}

    private val loadingObserver = Observer<PaymentViewModel.LoadingEvent> { event ->
        event.getContentIfNotHandledOrReturnNull()
    }

    /**
     * Each plan event updates the header once, using the plan's real price and the method chosen
     * on the subscription payment list (else the repository's default).
     */
    private val planObserver = Observer<PaymentViewModel.PaymentEvent?> { event ->
        event?.getContentIfNotHandledOrReturnNull()?.let { subscriptionModel ->
            subscriptionViewModel.updateHeaderState(subscriptionModel.realPrice, paymentListViewModel.getCountryId().takeIf { it != 0 } ?: PaymentRepository.selectedPaymentId)
        } }
}
