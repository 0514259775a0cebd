/*
 * Shows the result screen after an order's payment and decides whether the user should stay on it
 * or be sent straight on to a payment web view, a QR screen or the order detail. onCreate reads
 * the payment result from the arguments, restores or stores the checkout type in shared
 * preferences, and copies the per-method links and totals into fields. For a zero total or certain
 * method ids it then navigates away immediately. Otherwise onViewCreated binds the views into the
 * lateinit fields and picks a title, subtitle, icon and logo from the method id and the matching
 * activity-scoped view model. The show*State helpers all depend on those fields, so they may only
 * run after the view is bound.
 */
package coffee.fore2.fore.screens

import android.content.Context.MODE_PRIVATE
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.callbacks.BackPressCallback
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.PaymentResultModel
import coffee.fore2.fore.data.repository.AppReviewRepository.FlowStep
import coffee.fore2.fore.data.repository.AppReviewStore
import coffee.fore2.fore.data.repository.PaymentRepository
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.uiparts.RoundedButtonText
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.viewmodel.PaymentListViewModel
import coffee.fore2.fore.viewmodel.SelectionViewModel
import coffee.fore2.fore.viewmodel.payments.PostPaymentBehaviour
import databinding.PaymentStatusBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import drawables.resolveDrawable
import app.wallet.FeatureFlags
import app.parcel.ImageLoader
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import java.util.Calendar
import app.adapter.ChangeObserver
import viewmodels.DokuViewModel
import coffee.fore2.fore.viewmodel.payments.GopaySharedViewModel
import coffee.fore2.fore.viewmodel.payments.OVO3SharedViewModel
import coffee.fore2.fore.viewmodel.payments.PaymentHandlers
import coffee.fore2.fore.viewmodel.payments.ShopeeSharedViewModel
import viewmodels.StripeViewModel

/**
 * The constructor argument is passed to ScreenTrackingFragment unchanged, and the screen name for
 * tracking comes from getScreenNameRes.
 */
class PaymentStatusFragment : ScreenTrackingFragment(false) {

    /**
     * These view references are assigned in onViewCreated, so reading any of them earlier throws
     * an uninitialized-property error.
     */
    private lateinit var iconImage: ImageView
    private lateinit var bluInstruction: ConstraintLayout
    private lateinit var paymentLogo: ImageView
    lateinit var orderStatusButton: RoundedButtonText
    private lateinit var titleText: TextView
    private lateinit var subtitleText: TextView
    override fun getScreenNameRes(): Int = R.string.ga_screen__payment_status

    companion object {
        /**
         * Builds the arguments for the order-detail destination from the given fragment's orderId
         * and paymentResult, then navigates there from this screen's destination id.
         */
        fun navigateWithPaymentArgs(
            fragment: PaymentStatusFragment,
            isGooglePay: Boolean = false,
            linkajaDeepLink: String? = null
        ) {
            val bundle = bundleOf(
                "order_id" to fragment.orderId,
                "backToFragmentId" to R.id.orderDetailBottomSheetDialog,
                "payment_is_google_pay" to isGooglePay
            ).apply {
                // The secret key is added only for Google Pay. It falls back to an empty string
                // when paymentResult or its googlePayData is null.
                if (isGooglePay) {
                    putString(
                        "google_pay_secret_key",
                        fragment.paymentResult?.googlePayData?.secretKey ?: ""
                    )
                }
                // This key is written on every call, so it holds null unless a LinkAja deep link
                // is supplied.
                putString("payment_is_linkaja", linkajaDeepLink)
            }
            fragment.navigateSafeWithDefaults(
                R.id.paymentStatusFragment,
                R.id.action_capturePaymentViewBlockFragment_to_orderDetailBottomSheetDialog,
                bundle,
            )
        }
    }

    /**
     * Filled from the "paymentResult" argument in onCreate. When it is absent, every field derived
     * from it keeps the default shown here.
     */
    private var paymentResult: PaymentResultModel? = null
    private var paymentMethodId: Int = 0
    var orderId: Int = 0
    /**
     * A value of zero or less makes both onCreate and onViewCreated take their zero-total path.
     */
    private var totalPrice: Double = 0.0
    private var orderCode: String? = null

    private var ovoUrl: String? = null
    /**
     * Starts as an empty string, but onCreate overwrites it with orderCode, which may be null. It
     * is used only in the OVO web view arguments.
     */
    private var orderCodeText: String? = ""
    var checkoutType = PaymentListViewModel.CheckoutType.NORMAL_CHECKOUT
    private var linkajaDeepLink: String? = null
    private var gopayDeepLinkUrl: String? = null
    private var shopeeUrlPay: String? = null
    private var stripeDeepLink: String? = null
    private var payNowDeepLink: String? = null
    private var dokuDeepLink: String? = null
    private var qrString: String? = null
    /**
     * After onCreate this holds the payment deadline: timePay moved forward by orderCountdown
     * seconds. It is null when the result has no timePay.
     */
    private var calendar: Calendar? = null

    val selectionViewModel by activityViewModels<SelectionViewModel>()
    private val shopeeViewModel by activityViewModels<ShopeeSharedViewModel>()
    private val ovoSharedViewModel by activityViewModels<OVO3SharedViewModel>()
    private val gopayLinkViewModel by activityViewModels<GopaySharedViewModel>()
    private val stripeViewModel by activityViewModels<StripeViewModel>()
    private val dokuViewModel by activityViewModels<DokuViewModel>()

    /**
     * Cleared when the view is destroyed so it can be reused for a later view, and disposed only
     * when the fragment itself is destroyed.
     */
    private val disposables = CompositeDisposable()

    /**
     * Opens the order's detail once its id is known; payment method 79 (Google Pay) passes its
     * secret key along, and a LinkAja deep link is handed on as well.
     */
    fun showResult() = navigateWithPaymentArgs(this, paymentMethodId == 79, linkajaDeepLink)
    /**
     * Created and registered in onCreate, then toggled per view so that it is enabled only between
     * onCreateView and onDestroyView.
     */
    private lateinit var backPressedCallback: BackPressCallback

    /**
     * Shows the UI state that the payment method's handler declares for after payment.
     * OVO uses its own handler while OVO 3 is enabled.
     */
    private fun showPostPaymentState(paymentMethodId: Int) {
        // OVO switches to its dedicated handler only while the feature flag is on. With the flag
        // off, id 2 is looked up in the map like any other id.
        val handler = if (paymentMethodId == 2 && FeatureFlags.isOvo3Enabled) {
            PaymentHandlers.ovo3Handler
        } else {
            // Any id with no entry in paymentHandlerMap gets the shared default handler, so an
            // unregistered method still reaches one of the three states.
            PaymentHandlers.paymentHandlerMap[paymentMethodId] ?: PaymentHandlers.defaultHandler
        }

        // The when is exhaustive over PostPaymentBehaviour, so every handler ends in exactly one
        // of the state helpers below.
        when (handler.postPaymentBehaviour()) {
            PostPaymentBehaviour.PROCESSING -> showProcessingState(paymentMethodId)
            PostPaymentBehaviour.INSTANT -> showInstantState()
            PostPaymentBehaviour.WAITING -> showWaitingState(paymentMethodId)
        }
    }

    private fun showInstantState() {
        // The instant state never shows a payment logo. The processing and waiting states load one
        // instead.
        paymentLogo.isVisible = false
        // Text and icon are updated only while the fragment is attached to a context. When
        // detached, the views keep their previous content.
        context?.let {
            titleText.text = it.getString(R.string.payment_status_confirmed_title)
            subtitleText.text = it.getString(R.string.payment_status_confirmed_subtitle)
            iconImage.setImageDrawable(it.resolveDrawable(R.drawable.ic_payment_confirmed))
        }
    }

    private fun showProcessingState(paymentMethodId: Int) {
        context?.let {
            titleText.text = it.getString(R.string.payment_status_processing_title)
            subtitleText.text = it.getString(R.string.payment_status_processing)
            iconImage.setImageDrawable(it.resolveDrawable(R.drawable.ic_payment_processing))
        }
        loadPaymentLogo(paymentMethodId)
    }

    private fun showWaitingState(paymentMethodId: Int) {
        context?.let {
            // The waiting state reuses the BCA virtual-account strings for every method routed
            // here, including GoPay and BLU.
            titleText.text = it.getString(R.string.waiting_bca_va)
            subtitleText.text = it.getString(R.string.waiting_bca_va_sub)
            iconImage.setImageDrawable(it.resolveDrawable(R.drawable.ic_payment_waiting))
        }
        loadPaymentLogo(paymentMethodId)
    }

    private fun loadPaymentLogo(paymentMethodId: Int) {
        // The logo is shown only when the repository knows this method id and the fragment has a
        // context. Otherwise the logo view is hidden, not left showing an earlier image.
        val paymentMethod = PaymentRepository.getPaymentMethod(paymentMethodId)
        val currentContext = context
        if (paymentMethod != null && currentContext != null) {
            paymentLogo.isVisible = true
            ImageLoader.into(
                ImageRequestBuilder().apply {
                    setContext(currentContext)
                    setUrl(paymentMethod.paymentImage)
                    // The image request targets the paymentLogo view directly, so the logo appears
                    // whenever the loader finishes.
                    target = paymentLogo
                }
            )
        } else {
            paymentLogo.isVisible = false
        }
    }

    private fun showSuccessState() {
        // The success state shares the hidden-logo rule with the instant state but uses its own
        // strings and tick icon.
        paymentLogo.isVisible = false
        context?.let {
            titleText.text = it.getString(R.string.payment_status_success_title)
            subtitleText.text = it.getString(R.string.payment_status_success_subtitle)
            iconImage.setImageDrawable(it.resolveDrawable(R.drawable.ic_empty_tick_success))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        args?.let {
            // Reads the payment result and method id. A missing "paymentMethodId" key gives 0,
            // which matches none of the routing branches below.
            paymentResult = it.getParcelable("paymentResult")
            it.getString("snapToken")
            paymentMethodId = it.getInt("paymentMethodId")
        }
        // An explicit "orderType" argument wins and is persisted as lastOrderType. A later visit
        // without the argument then restores the same checkout type from preferences.
        if (args != null && args.containsKey("orderType")) {
            val checkoutValue = args.getInt("orderType")
            // Negative values fall back to NORMAL_CHECKOUT. Non-negative values index the enum's
            // declaration order, so 0 selects its first constant.
            checkoutType = if (checkoutValue >= 0) {
                PaymentListViewModel.CheckoutType.values()[checkoutValue]
            } else {
                PaymentListViewModel.CheckoutType.NORMAL_CHECKOUT
            }
            // The value written is checkoutType.value, not the ordinal used to read the argument.
            // It is read back through valueInt in the else branch.
            requireActivity().getSharedPreferences("forePaymentStatus", MODE_PRIVATE).edit {
                putInt("lastOrderType", checkoutType.value)
            }
        } else {
            val prefs = requireActivity().getSharedPreferences("forePaymentStatus", MODE_PRIVATE)
            val storedId = prefs.getInt("lastOrderType", 0)
            // When no entry in valueInt matches the stored value, including the default 0 for a
            // key never written, NORMAL_CHECKOUT is used.
            checkoutType = PaymentListViewModel.CheckoutType.valueInt.getOrElse(storedId) {
                PaymentListViewModel.CheckoutType.NORMAL_CHECKOUT
            }
        }
        paymentResult?.let {
            orderId = it.orderId
            totalPrice = it.orderTotal.toDouble()
            ovoUrl = it.ovoUrlPay
            orderCode = it.orderCode
            orderCodeText = orderCode
            linkajaDeepLink = it.linkajaDeepLink
            gopayDeepLinkUrl = it.gopayDeepLinkUrl
            shopeeUrlPay = it.shopeeUrlPay
            stripeDeepLink = it.stripeDeeplink
            payNowDeepLink = it.payNowDeeplink
            dokuDeepLink = it.dokuDeepLink
            qrString = it.qrString
            calendar = it.timePay
            // Moves the deadline forward by the countdown. For example, a timePay of 10:00:00 with
            // an orderCountdown of 900 gives 10:15:00, which the QRIS branch passes on as
            // time_limit in milliseconds.
            calendar?.add(Calendar.SECOND, it.orderCountdown)
        }

        backPressedCallback = BackPressCallback(13, this, false)
        // Registering with this fragment as lifecycle owner ties the callback's lifetime to the
        // fragment, while isEnabled gates it per view.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // This sets the activity-scoped selection state, which other screens sharing that view
        // model can observe.
        selectionViewModel.selected.value = true

        // The review flow advances only from STEP1 to STEP2 and is saved once, so later visits to
        // this screen leave it unchanged.
        if (AppReviewStore.flowStep == FlowStep.STEP1_REVIEW_ORDER) {
            AppReviewStore.flowStep = FlowStep.STEP2_NEW_ORDER
            AppReviewStore.saveReviewStep()
        }

        // A zero or negative total skips every payment method and opens the order detail
        // immediately.
        if (totalPrice <= 0.0) {
            navigateWithPaymentArgs(this)
            return
        }

        // Each matched branch returns, ending onCreate. Method ids with no branch fall through and
        // simply stay on this screen.
        when (paymentMethodId) {
            1, 5 -> {
                navigateWithPaymentArgs(this)
                return
            }

            // LinkAja
            31, 36 -> {
                // Only LinkAja passes its deep link along. The other early exits call the helper
                // without extras.
                navigateWithPaymentArgs(this, linkajaDeepLink = linkajaDeepLink)
                return
            }

            // Google Pay
            79 -> {
                // Google Pay adds the secret key from paymentResult to the order-detail arguments.
                navigateWithPaymentArgs(this, isGooglePay = true)
                return
            }

            // OVO
            2 -> {
                // With the OVO 3 flag off, or with no ovoUrl, nothing navigates. The return still
                // runs and the status screen is shown.
                if (FeatureFlags.isOvo3Enabled) {
                    // Purchasable checkouts open the OVO web view in mode 3, and every other
                    // checkout type uses mode 2.
                    val webviewMode = if (checkoutType == PaymentListViewModel.CheckoutType.PURCHASABLE_CHECKOUT)
                        3 else 2
                    ovoUrl?.let { url ->
                        navigateSafeWithDefaults(
                            R.id.paymentStatusFragment,
                            R.id.action_paymentStatusFragment_to_ovo,
                            bundleOf(
                                "ovo_url" to url,
                                "webview_mode" to webviewMode,
                                "from_status" to true,
                                "order_id" to orderId,
                                "order_code" to orderCodeText
                            )
                        )
                    }
                }
                return
            }

            // GoPay
            4, 80 -> {
                // GoPay navigates only when the deep link has non-whitespace content. A null or
                // blank link leaves the user on this screen.
                if (!gopayDeepLinkUrl.isNullOrBlank()) {
                    navigateSafeWithDefaults(
                        R.id.paymentStatusFragment,
                        R.id.action_paymentStatusFragment_to_gopay,
                        bundleOf(
                            "gopay_url" to gopayDeepLinkUrl,
                            "from_payment_status" to true,
                            "order_id" to orderId
                        )
                    )
                }
                return
            }

            // ShopeePay
            35, 81 -> {
                // ShopeePay always navigates, substituting empty strings when the URL or order
                // code is null.
                navigateSafeWithDefaults(
                    R.id.paymentStatusFragment,
                    R.id.action_paymentStatusFragment_to_shopeePayWebviewFragment,
                    bundleOf(
                        "shopee_url" to (shopeeUrlPay ?: ""),
                        "webview_mode" to 2,
                        "order_code" to (orderCode ?: ""),
                        "order_id" to orderId,
                        "from_payment_status" to true
                    )
                )
                return
            }

            // Stripe
            47 -> {
                // Stripe, PayNow and DOKU each navigate only when their deep link is non-null, and
                // they pass this screen's id as prev_fragment_id.
                stripeDeepLink?.let { url ->
                    navigateSafeWithDefaults(
                        R.id.paymentStatusFragment,
                        R.id.action_paymentStatusFragment_to_stripe,
                        bundleOf(
                            "stripe_url" to url,
                            "prev_fragment_id" to R.id.paymentStatusFragment,
                            "arg_order_id" to orderId
                        )
                    )
                }

                return
            }

            // PayNow
            62 -> {
                payNowDeepLink?.let { url ->
                    navigateSafeWithDefaults(
                        R.id.paymentStatusFragment,
                        R.id.action_paymentStatusFragment_to_payNowFragment,
                        bundleOf(
                            "paynow_url" to url,
                            "prev_fragment_id" to R.id.paymentStatusFragment,
                            "arg_order_id" to orderId
                        )
                    )
                }
                return
            }

            // DOKU
            68 -> {
                dokuDeepLink?.let { url ->
                    navigateSafeWithDefaults(
                        R.id.paymentStatusFragment,
                        R.id.action_paymentStatusFragment_to_dokuFragment,
                        bundleOf(
                            "doku_url" to url,
                            "prev_fragment_id" to R.id.paymentStatusFragment,
                            "arg_order_id" to orderId
                        )
                    )
                }
                return
            }

            // QRIS
            75, 82 -> {
                // QRIS needs a QR string to navigate. The time limit can still be null when the
                // result carried no timePay.
                qrString?.let { qrString ->
                    val price = totalPrice
                    val timeLimit = calendar?.timeInMillis
                    navigateSafeWithDefaults(
                        R.id.paymentStatusFragment,
                        R.id.action_paymentStatusFragment_to_qrisFragment,
                        bundleOf(
                            "qr_string" to qrString,
                            "total_price" to price,
                            "prev_fragment_id" to R.id.paymentStatusFragment,
                            "order_id" to orderId,
                            "time_limit" to timeLimit,
                        )
                    )
                }
                return
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Re-enabled on every new view, because onDestroyView disables the callback when the
        // previous view goes away.
        backPressedCallback.isEnabled = true
        return inflater.inflate(R.layout.payment_status, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        backPressedCallback.isEnabled = false
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding's views are copied into the fragment's fields so the state helpers can reach
        // them outside this block.
        PaymentStatusBinding.bind(view).apply {
            this@PaymentStatusFragment.also {
                it.iconImage = imgPriceSummaryIcon
                it.bluInstruction = bluInstruction.root
                it.orderStatusButton = btnCheckStatus
                it.paymentLogo = imgPaymentLogo
                it.titleText = txtPaymentStatus
                it.subtitleText = txtActionRequired
            }

            // The back-to-home button is always hidden here. Only the check-status button is wired
            // up.
            btnBackToHome.isVisible = false
            // Method 45 swaps the price-summary icon for the BLU instruction panel. Its error
            // branch below can reverse this.
            bluInstruction.root.isVisible = paymentMethodId == 45
            imgPriceSummaryIcon.isVisible = paymentMethodId != 45
            orderStatusButton.setOnClickListener {
                // Purchasable checkouts open the order detail under the "orderId" key with a fixed
                // back target. All other checkout types use the shared helper, without Google Pay
                // or LinkAja extras.
                if (checkoutType == PaymentListViewModel.CheckoutType.PURCHASABLE_CHECKOUT) {
                    navigateSafeWithDefaults(
                        R.id.paymentStatusFragment,
                        R.id.action_checkoutViewBlockFragment_to_orderDetailBottomSheetDialog,
                        bundleOf(
                            "orderId" to orderId,
                            "backToFragmentId" to R.id.purchasableListFragment
                        )
                    )
                } else {
                    navigateWithPaymentArgs(this@PaymentStatusFragment)
                }
            }
        }

        // Dynamic payment state routing
        if (totalPrice <= 0.0) {
            // Matches the zero-total early exit in onCreate, which covers the case where this view
            // is still created after that navigation.
            showInstantState()
        } else {
            // The ids checked here each consult their own shared view model first. Any other id,
            // including 80 and 81, goes straight to the handler lookup.
            when (paymentMethodId) {
                // GoPay
                4 -> {
                    // GoPay shows the instant state once its shared view model reports success,
                    // and the waiting state otherwise.
                    if (gopayLinkViewModel.isPaymentSuccess) {
                        showInstantState()
                    } else {
                        showWaitingState(paymentMethodId)
                    }
                }
                // OVO
                2 -> {
                    // With OVO 3 on, the state comes only from the OVO shared view model, so the
                    // OVO 3 handler path in showPostPaymentState is not used from here.
                    if (FeatureFlags.isOvo3Enabled) {
                        if (ovoSharedViewModel.isPaymentProcessing) {
                            showProcessingState(paymentMethodId)
                        } else {
                            showSuccessState()
                        }
                    } else {
                        showPostPaymentState(paymentMethodId)
                    }
                }
                // Stripe
                47 -> {
                    // Stripe and DOKU show processing while their view model reports it. Otherwise
                    // they defer to their declared handler behaviour.
                    if (stripeViewModel.isPaymentProcessing) {
                        showProcessingState(paymentMethodId)
                    } else {
                        showPostPaymentState(paymentMethodId)
                    }
                }
                // BLU
                45 -> {
                    val hasBluError = paymentResult?.hasBluError == true
                    if (hasBluError) {
                        // The logo is hidden first, but loadPaymentLogo below shows it again when
                        // the repository knows method 45.
                        paymentLogo.isVisible = false
                        context?.let {
                            titleText.text = it.getString(R.string.payment_status_success_title)
                            subtitleText.text = it.getString(R.string.rejected_but_refundable_desc)
                            iconImage.setImageDrawable(it.resolveDrawable(R.drawable.ic_empty_tick_success))
                        }
                        // The error case restores the icon and hides the instruction panel,
                        // undoing the defaults set for 45 during binding.
                        iconImage.isVisible = true
                        bluInstruction.isVisible = false
                        loadPaymentLogo(paymentMethodId)
                        // Show the BLU error as a toast
                        paymentResult?.bluError?.let { bluMsg ->
                            context?.let {
                                ForeToast.createWarningToast(it).showError(bluMsg)
                            }
                        }
                    } else {
                        context?.let {
                            titleText.text = it.getString(R.string.waiting_bca_va)
                            subtitleText.text = it.getString(R.string.waiting_bca_va_sub)
                            iconImage.setImageDrawable(it.resolveDrawable(R.drawable.ic_payment_waiting))
                        }
                        // Without an error, BLU keeps the waiting text but shows the instruction
                        // panel in place of the icon.
                        iconImage.isVisible = false
                        bluInstruction.isVisible = true
                        loadPaymentLogo(paymentMethodId)
                    }
                }
                // ShopeePay
                35 -> {
                    // A ShopeePay status of exactly 100 gives the instant state. Any other value,
                    // including the view model's default, shows the success state.
                    if (shopeeViewModel.paymentStatus == 100) {
                        showInstantState()
                    } else {
                        showSuccessState()
                    }
                }
                // DOKU
                68 -> {
                    if (dokuViewModel.isPaymentProcessing) {
                        showProcessingState(paymentMethodId)
                    } else {
                        showPostPaymentState(paymentMethodId)
                    }
                }
                else -> {
                    showPostPaymentState(paymentMethodId)
                }
            }
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not add a duplicate.
        selectionViewModel.selectionEvent.observe(viewLifecycleOwner, changeObserver)
    }

    /**
     * Kotlin initializes this property during construction, so it already exists by the time
     * onViewCreated passes it to observe.
     */
    private val changeObserver = ChangeObserver(this, 8)
}
