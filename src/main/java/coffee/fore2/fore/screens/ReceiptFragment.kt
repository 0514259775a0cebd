package coffee.fore2.fore.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.InfoListAdapter
import app.adapter.OrderProductAdapter
import app.callbacks2.CompleteCallback
import app.format.CurrencyConfig
import app.model.LeftRightTextModel
import app.order.status.CardContainerBinder
import app.order.status.CardInfoRule
import app.order.status.CountdownHolder
import app.order.status.InProcessBinder
import app.order.status.PinCardInfoRule
import app.order.status.ProfileContainerRule
import app.order.status.ReadyForPickupBinder
import app.order.status.ReviewOfferRule
import app.order.status.ReviewSectionBinder
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.OrderStatus
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.CardFormProfileFragment
import coffee.fore2.fore.uiparts.CardInfoV2
import coffee.fore2.fore.uiparts.CardPaymentInfo
import coffee.fore2.fore.uiparts.CardStore
import coffee.fore2.fore.uiparts.CardStoreAddressNameOnly
import coffee.fore2.fore.uiparts.CourierBar
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.uiparts.MessageSheet
import coffee.fore2.fore.uiparts.OrderTimeBar
import coffee.fore2.fore.uiparts.OrderVoucher
import coffee.fore2.fore.uiparts.PointGainBar
import coffee.fore2.fore.uiparts.PurchasableCheckoutUpselling
import coffee.fore2.fore.uiparts.ReviewOffer
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.uiparts.ReviewResult
import coffee.fore2.fore.uiparts.TransactionSourceBar
import coffee.fore2.fore.uiparts.VoucherUsageSheet
import coffee.fore2.fore.utils.OrderHandler
import coffee.fore2.fore.utils.navigateTo
import coffee.fore2.fore.viewmodel.OrderCountdownViewModel
import coffee.fore2.fore.viewmodel.OrderReviewViewModel
import coffee.fore2.fore.viewmodel.ProfileViewModel
import coffee.fore2.fore.viewmodel.purchasable.PurchasablePackageViewModel
import com.stripe.android.googlepaylauncher.GooglePayLauncher
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * Receipt of one order (navigation destination receiptFragment): status header, payment countdown
 * and status cards, store or address, products, payment, price breakdown, points, and the cancel,
 * pay, confirm, review, reorder and e-receipt actions. Written from its callers: the observer
 * (ReceiptFragmentObserver), click handlers and consumers in this package and the order status
 * handlers in app.order.status. Arguments: "orderId" (or "order_id"), "backToFragmentId".
 */
class ReceiptFragment : BaseFragment(false) {

    private val countdownViewModel: OrderCountdownViewModel by activityViewModels()

    /** The order shown, its countdown and its cancel, confirm and pay state. */
    val orderViewModel: OrderCountdownViewModel
        @JvmName("orderViewModelProperty") get() = countdownViewModel

    /** The same order view model, under the name some callers use. */
    val viewModel: OrderCountdownViewModel
        get() = countdownViewModel

    /** Package offers for the upselling card, reloaded once the order is paid or finished. */
    val paymentViewModel: PurchasablePackageViewModel by activityViewModels()

    /** Review of this order; the star picked in the review offer starts it. */
    val sharedViewModel = activityViewModels<OrderReviewViewModel>()

    private val profileViewModel: ProfileViewModel by activityViewModels()

    var orderId = 0
    var backToFragmentId = 0

    /** Status of the previous order update, to notice the step from waiting for payment to paid. */
    var orderStatus: OrderStatus = OrderStatus.NONE
    var isReviewPrompted = false
    var isPaymentCompleted = false
    var googlePayShowAwareness = false

    /** The payment view shown in paymentPlaceholder, rebuilt when the payment method changes. */
    var rootLayout: ConstraintLayout? = null

    /** Voucher usage sheet, built on the first tap and reused. */
    var loadingDialog: VoucherUsageSheet? = null

    lateinit var headerBar: HeaderBar
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var headerTitle: TextView
    lateinit var headerSubtitle: TextView
    lateinit var statusBar: View
    lateinit var statusText: TextView
    lateinit var cardPaymentInfo: CardPaymentInfo
    lateinit var cardInfo: CardInfoV2
    lateinit var cardContainer: FrameLayout
    lateinit var cardVerifyEmail: TextView
    lateinit var profileContainer: FragmentContainerView
    lateinit var cardFormProfile: CardFormProfileFragment
    lateinit var reviewOffer: ReviewOffer
    lateinit var reviewResult: ReviewResult
    lateinit var completeOrderLayout: View
    lateinit var completeOrderTitle: TextView
    lateinit var completeOrderSubtitle: TextView
    lateinit var completeOrderButton: ButtonText
    lateinit var remarkLayout: View
    lateinit var remarkText: TextView
    lateinit var transactionSourceBar: TransactionSourceBar
    lateinit var cardStore: CardStore
    lateinit var cardStoreAddress: CardStoreAddressNameOnly
    lateinit var orderTimeBar: OrderTimeBar
    lateinit var paymentPlaceholder: FrameLayout
    lateinit var orderVoucherView: OrderVoucher
    lateinit var orderCourierTopPadder: View
    lateinit var orderCourierView: CourierBar
    lateinit var pointGainBar: PointGainBar
    lateinit var purchasableUpselling: PurchasableCheckoutUpselling
    lateinit var receiptUnavailableCard: View
    lateinit var seeEReceiptButton: ButtonText
    lateinit var reorderButton: ButtonText
    lateinit var cancelButton: ButtonText
    lateinit var payNowButton: ButtonText
    lateinit var helpButtonPrimary: ButtonText
    lateinit var helpButtonSecondary: ButtonText

    /** The pull-to-refresh layout, under the name the payment consumers use. */
    val pendingRefresh: SwipeRefreshLayout
        get() = swipeRefreshLayout

    val orderProductAdapter = OrderProductAdapter().apply { items = emptyList() }
    val payDetailAdapter = InfoListAdapter(1)

    /** Payment countdown card; its own handler so the timer observer can update it. */
    val countdownHolder = CountdownHolder()
    private val cardInfoRule = CardInfoRule()
    val pinCardInfoRule = PinCardInfoRule()
    private val inProcessBinder = InProcessBinder()
    private val readyForPickupBinder = ReadyForPickupBinder()
    private val profileContainerRule = ProfileContainerRule()
    private val cardContainerBinder = CardContainerBinder()
    private val reviewOfferRule = ReviewOfferRule()
    private val reviewSectionBinder = ReviewSectionBinder()

    /**
     * Status handlers in order of precedence: each is reset, then they are asked in turn until one
     * shows its card (accepts returns false).
     */
    private val orderHandlers: List<OrderHandler> by lazy {
        listOf(
            countdownHolder, inProcessBinder, readyForPickupBinder, pinCardInfoRule,
            profileContainerRule, reviewOfferRule, reviewSectionBinder, cardContainerBinder, cardInfoRule
        )
    }

    private val disposables = CompositeDisposable()
    private val visibleDisposables = CompositeDisposable()

    companion object {
        /**
         * A price breakdown row, or null when the amount is not positive, so empty lines are left
         * out. forceHideDecimal rounds the amount to whole units first.
         */
        fun createAmountRow(
            label: String,
            amount: Double,
            forceHideDecimal: Boolean,
            currencyCode: String?
        ): LeftRightTextModel? {
            if (amount <= 0.0) return null
            val shown = if (forceHideDecimal) Math.round(amount).toDouble() else amount
            return LeftRightTextModel(tag = label, leftText = label, rightText = CurrencyConfig.formatPrice(currencyCode, shown))
        }
    }

    override fun getScreenNameRes(): Int = R.string.screen_receipt

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // The checkout's payment result (CheckoutConsumer2) names its order in "paymentResult".
            val paymentResult = androidx.core.os.BundleCompat.getParcelable(this, "paymentResult", coffee.fore2.fore.data.model.PaymentResultModel::class.java)
            orderId = getInt("orderId", getInt("order_id", paymentResult?.orderId ?: 0))
            backToFragmentId = getInt("backToFragmentId", 0)
        }
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            handleBackPress()
        }
        // Registered while the fragment is created, as the launcher's activity result must be.
        googlePayLauncher = GooglePayLauncher(
            this,
            GooglePayLauncher.Config(
                com.stripe.android.googlepaylauncher.GooglePayEnvironment.Production,
                coffee.fore2.fore.data.repository.CountryRepository.selectedCountry.codeIso2,
                requireContext().applicationInfo.loadLabel(requireContext().packageManager).toString()
            ),
            CartEvent(this),
            GooglePayResultReference(this)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_receipt, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerBar = view.findViewById(R.id.receipt_header_bar)
        swipeRefreshLayout = view.findViewById(R.id.receipt_swipe_layout)
        headerTitle = view.findViewById(R.id.receipt_header_title)
        headerSubtitle = view.findViewById(R.id.receipt_header_subtitle)
        statusBar = view.findViewById(R.id.receipt_status_bar)
        statusText = view.findViewById(R.id.receipt_status_text)
        cardPaymentInfo = view.findViewById(R.id.receipt_card_payment_info)
        cardInfo = view.findViewById(R.id.receipt_card_info)
        cardContainer = view.findViewById(R.id.receipt_card_container)
        cardVerifyEmail = view.findViewById(R.id.receipt_card_verify_email)
        profileContainer = view.findViewById(R.id.receipt_profile_container)
        reviewOffer = view.findViewById(R.id.receipt_review_offer)
        reviewResult = view.findViewById(R.id.receipt_review_result)
        completeOrderLayout = view.findViewById(R.id.receipt_complete_order_layout)
        completeOrderTitle = view.findViewById(R.id.receipt_complete_order_title)
        completeOrderSubtitle = view.findViewById(R.id.receipt_complete_order_subtitle)
        completeOrderButton = view.findViewById(R.id.receipt_complete_order_button)
        remarkLayout = view.findViewById(R.id.receipt_remark_layout)
        remarkText = view.findViewById(R.id.receipt_remark_text)
        transactionSourceBar = view.findViewById(R.id.receipt_transaction_source_bar)
        cardStore = view.findViewById(R.id.receipt_card_store)
        cardStoreAddress = view.findViewById(R.id.receipt_card_store_address)
        orderTimeBar = view.findViewById(R.id.receipt_order_time_bar)
        paymentPlaceholder = view.findViewById(R.id.receipt_payment_placeholder)
        orderVoucherView = view.findViewById(R.id.receipt_order_voucher)
        orderCourierTopPadder = view.findViewById(R.id.receipt_courier_top_padder)
        orderCourierView = view.findViewById(R.id.receipt_courier_bar)
        pointGainBar = view.findViewById(R.id.receipt_point_gain_bar)
        purchasableUpselling = view.findViewById(R.id.receipt_purchasable_upselling)
        receiptUnavailableCard = view.findViewById(R.id.receipt_unavailable_card)
        seeEReceiptButton = view.findViewById(R.id.receipt_see_ereceipt_button)
        reorderButton = view.findViewById(R.id.receipt_reorder_button)
        cancelButton = view.findViewById(R.id.receipt_cancel_button)
        payNowButton = view.findViewById(R.id.receipt_pay_now_button)
        helpButtonPrimary = view.findViewById(R.id.receipt_help_button_primary)
        helpButtonSecondary = view.findViewById(R.id.receipt_help_button_secondary)
        cardFormProfile = childFragmentManager.findFragmentById(R.id.receipt_profile_container) as CardFormProfileFragment

        headerBar.setTitle(getString(R.string.receipt_title))
        completeOrderButton.setButtonText(getString(R.string.receipt_complete_order))
        seeEReceiptButton.setButtonText(getString(R.string.receipt_see_ereceipt))
        reorderButton.setButtonText(getString(R.string.receipt_reorder))
        cancelButton.setButtonText(getString(R.string.cancel_order))
        payNowButton.setButtonText(getString(R.string.receipt_pay_now))
        helpButtonPrimary.setButtonText(getString(R.string.receipt_help))
        helpButtonSecondary.setButtonText(getString(R.string.receipt_help))

        view.findViewById<RecyclerView>(R.id.receipt_product_list).apply {
            layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
            adapter = orderProductAdapter
        }
        view.findViewById<RecyclerView>(R.id.receipt_pay_detail_list).apply {
            layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
            adapter = payDetailAdapter
        }

        countdownHolder.context = view.context
        countdownHolder.cardInfo = cardPaymentInfo
        countdownHolder.visible = true
        cardInfoRule.cardInfo = cardInfo
        pinCardInfoRule.cardInfo = cardInfo
        pinCardInfoRule.profileFragment = cardFormProfile
        inProcessBinder.cardInfo = cardInfo
        inProcessBinder.context = view.context
        readyForPickupBinder.cardInfo = cardInfo
        readyForPickupBinder.context = view.context
        profileContainerRule.profileFragment = cardFormProfile
        profileContainerRule.profileContainer = profileContainer
        profileContainerRule.visible = true
        cardContainerBinder.cardContainer = cardContainer
        cardContainerBinder.profileFragment = cardFormProfile
        reviewOfferRule.reviewOffer = reviewOffer
        reviewOfferRule.visible = true
        reviewSectionBinder.reviewResult = reviewResult

        headerBar.setLeftOnClickListener { handleBackPress() }
        swipeRefreshLayout.setOnRefreshListener { ReceiptReloadCallback(this, 1).invoke() }
        cancelButton.setOnClickListener { v: View -> ReceiptClickHandler(this, 0).invoke(v) }
        payNowButton.setOnClickListener { v: View -> ReceiptClickHandler(this, 1).invoke(v) }
        helpButtonPrimary.setOnClickListener { v: View -> ReceiptClickHandler(this, 2).invoke(v) }
        helpButtonSecondary.setOnClickListener { v: View -> ReceiptClickHandler(this, 3).invoke(v) }
        reorderButton.setOnClickListener { v: View -> ReceiptClickHandler(this, 5).invoke(v) }
        seeEReceiptButton.setOnClickListener { v: View -> ReceiptClickHandler(this, 6).invoke(v) }
        completeOrderButton.setOnClickListener(ReceiptClickListener(this, 0))
        orderVoucherView.setLayoutClickListener { v: View -> ReceiptClickListener(this, 4).onClick(v) }
        purchasableUpselling.setButtonOnClickListener {
            navigateTo(R.id.action_global_purchasableProductListFragment)
        }
        disposables.add(reviewOffer.onStarClicked.subscribe { star -> ReceiptConsumer4(this, 1).accept(star) })
        disposables.add(cardInfo.onButtonClicked.subscribe { onCardButtonClick() })
        disposables.add(cardInfo.onClose.subscribe { ReceiptConsumer2(this, 1).accept(it) })
        // A gift's order (OrderCountdownViewModel.loadOrder) shows on the gift's own receipt.
        disposables.add(orderViewModel.cancelSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            navigateTo(R.id.receiptFragment, R.id.giftVoucherReceiptFragment, android.os.Bundle().apply { putInt("orderId", orderId); putInt("backToFragmentId", R.id.giftVoucherMainFragment) })
        })
        // The queue number opens the order's code as a QR, to show at the store.
        headerTitle.setOnClickListener(ReceiptClickListener(this, 2))

        paymentViewModel.packageListData.observe(viewLifecycleOwner, ReceiptFragmentObserver(this, 0))
        paymentViewModel.activePackageData.observe(viewLifecycleOwner, ReceiptFragmentObserver(this, 1))
        orderViewModel.orderLive.observe(viewLifecycleOwner, ReceiptFragmentObserver(this, 2))
        profileViewModel.profileLiveData.observe(viewLifecycleOwner, ReceiptFragmentObserver(this, 3))
        orderViewModel.timerLive.observe(viewLifecycleOwner, ReceiptFragmentObserver(this, 4))

        start()
    }

    override fun onResume() {
        super.onResume()
        // The order is polled every minute while the screen is visible.
        visibleDisposables.add(
            Observable.interval(60L, 60L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe({ reload() }, { error: Throwable -> error.printStackTrace() })
        )
    }

    override fun onPause() {
        visibleDisposables.clear()
        super.onPause()
    }

    override fun onDestroyView() {
        rootLayout = null
        disposables.clear()
        visibleDisposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposables.dispose()
        visibleDisposables.dispose()
        super.onDestroy()
    }

    /** Shows the screen from the start: loading spinner, then the order. */
    fun start() {
        swipeRefreshLayout.isRefreshing = true
        reload()
    }

    /** Reloads the order; the spinner stops when the load ends. */
    fun reload() {
        orderViewModel.loadOrder(orderId) { hideLoading() }
    }

    fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    /** Shows the given order through the order observer. */
    fun bindOrder(order: OrderModel) {
        orderViewModel.orderLive.value = order
    }

    fun getOrderViewModel(): OrderCountdownViewModel = countdownViewModel

    fun receiptViewModel(): OrderCountdownViewModel = countdownViewModel

    /** Runs the order through the status handlers: all are reset, then the first one that shows its card wins. */
    fun dispatchOrderUpdate(order: OrderModel) {
        if (view == null) return
        orderHandlers.forEach { it.reset() }
        for (handler in orderHandlers) {
            if (!handler.accepts(order)) break
        }
    }

    /** The confirm-received button: asks first, then completes the order (ReceiptClickHandler2). */
    fun onActionClick() {
        if (!orderViewModel.canConfirmReceipt()) return
        val context = context ?: return
        val dialog = MessageSheet(context, false)
        dialog.setLabelText(getString(R.string.receipt_complete_order))
        dialog.setValueText(getString(R.string.receipt_complete_order_confirm))
        dialog.setButtonText2(getString(R.string.receipt_complete_order))
        dialog.setClickAction(ReceiptClickHandler2(this, dialog, 0))
        dialog.show()
    }

    /**
     * The status card's button (the status binders in app.order.status set its text): a delivery
     * on its way is tracked, a pickup ready at the store gets help, and the PIN card sets a PIN.
     */
    fun onCardButtonClick() {
        val order = orderViewModel.orderLive.value ?: return
        when {
            order.orderStatus == OrderStatus.READY_FOR_PICKUP -> showOrderDialog()
            !order.isPickup -> navigateTo(R.id.followTrackingFragment, android.os.Bundle().apply {
                putInt("orderId", order.id)
                putParcelableArrayList("trackList", ArrayList(order.trackList))
                putParcelable("courier", order.courier)
            })
            else -> ReceiptConsumer(this, 1).accept(order)
        }
    }

    /** Help for this order: the order FAQ screen. */
    fun showOrderDialog() {
        navigateTo(R.id.faqOrderFragment, android.os.Bundle().apply { putParcelable("order", orderViewModel.orderLive.value) })
    }

    /** Sends the e-mail verification link; the result toast names the address. */
    fun showEmailVerification(profile: ProfileModel) {
        ProfileViewModel.requestEmailToken(CompleteCallback(12, this, profile))
    }

    /** The Google Pay sheet for payment method 79, registered in onCreate. */
    lateinit var googlePayLauncher: GooglePayLauncher

    /** Whether Google Pay can be used here, as the Google Pay launcher last reported. */
    var isGooglePayReady = false

    /** Ready callback of the Google Pay launcher (see CartEvent). */
    fun onGooglePayReady(isReady: Boolean) {
        isGooglePayReady = isReady
    }

    /**
     * Result callback of the Google Pay launcher (see GooglePayResultReference): a completed
     * payment reloads the order, a failed one shows the generic error, a cancelled one nothing.
     */
    fun onGooglePayResult(result: GooglePayLauncher.Result) {
        when (result) {
            is GooglePayLauncher.Result.Completed -> {
                isPaymentCompleted = true
                reload()
            }
            is GooglePayLauncher.Result.Failed -> context?.let {
                ForeToast.createWarningToast(it).showMessage(getString(R.string.err_text))
            }
            is GooglePayLauncher.Result.Canceled -> {}
        }
    }

    /** Back goes to the screen that opened the receipt chain, or one step up. */
    fun handleBackPress() {
        val navController = findNavController()
        if (backToFragmentId == 0 || !navController.popBackStack(backToFragmentId, false)) {
            navController.navigateUp()
        }
    }
}
