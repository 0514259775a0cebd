package coffee.fore2.fore.screens

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CartAdapter
import app.adapter.InfoListAdapter
import app.adapter.MultiTypeListAdapter
import app.callbacks.CallbackTask
import app.format.CurrencyConfig
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.data.model.CartOrderModel
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.OrderRepository
import coffee.fore2.fore.uiparts.ButtonLoading
import coffee.fore2.fore.uiparts.CheckoutPaperBag
import coffee.fore2.fore.uiparts.ConfirmDialog
import coffee.fore2.fore.uiparts.CourierBar
import coffee.fore2.fore.uiparts.CourierSelectionSheet
import coffee.fore2.fore.uiparts.DetailsDialog
import coffee.fore2.fore.uiparts.DialogVariant
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.uiparts.OrderMethodView
import coffee.fore2.fore.uiparts.OrderMethodClickListener
import coffee.fore2.fore.uiparts.OrderVoucherCheckout
import coffee.fore2.fore.uiparts.ScreenHolder
import coffee.fore2.fore.uiparts.ViewClickListener
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentHolder
import coffee.fore2.fore.uiparts.payments.PointBarCheckout
import coffee.fore2.fore.uiparts.quickLogin.ModalQuickLogin
import coffee.fore2.fore.utils.FontFamilies
import coffee.fore2.fore.utils.formatDate
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.utils.runComposable
import coffee.fore2.fore.viewmodel.CheckoutFlowHandler
import coffee.fore2.fore.viewmodel.CheckoutViewModel
import coffee.fore2.fore.viewmodel.PaymentListViewModel
import coffee.fore2.fore.viewmodel.SubscriptionPlanListViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.launch

/**
 * The cart checkout screen: the order method and address, the cart, the courier, the discount or
 * voucher section, points and paper bag, the payment method, the price lines, the estimation and the order button.
 * The first commit has no file for it; it is written from its callers. The first-commit pieces do
 * the work: CheckoutCallbacks handles the views' clicks and the order button's checks,
 * CheckoutConsumer, CheckoutConsumer2 and CheckoutActionConsumer the cart rows, the payment result
 * and the errors, CheckoutFragmentAction the sheet buttons, and the schedule sheet (ScreenHolder)
 * is drawn by the Observe/Collect/Render functions; the Compose sections are drawn by
 * [CheckoutComposeLambda] and CheckoutCallback2. Its state is the activity's [CheckoutViewModel].
 */
class CheckoutFragment : ScreenTrackingFragment(false) {

    val cartViewModel: CheckoutViewModel by activityViewModels()

    /** The subscription offer shown in the checkout (the subscription toggle reloads it). */
    val orderViewModel: SubscriptionPlanListViewModel by activityViewModels()

    private val paymentListViewModel: PaymentListViewModel by activityViewModels()
    /** The courier sheet's view model (see CheckoutCallbacks and ClickAction). */
    val courierListViewModel: coffee.fore2.fore.viewmodel.CourierListViewModel by activityViewModels()

    /** The checkout's view model, for the lambda groups that reach it through the fragment. */
    fun checkoutViewModel(): CheckoutViewModel = cartViewModel

    /** The same, under the name the schedule sheet's dismissal (DismissDispatcher) uses. */
    val viewModel: CheckoutViewModel get() = cartViewModel

    lateinit var buttonPay: ButtonLoading
    lateinit var discountText: TextView
    lateinit var voucher: OrderVoucherCheckout
    lateinit var checkoutPaymentHolder: CheckoutPaymentHolder

    /** The order method with the store and the delivery address; taps go to CheckoutCallbacks 3 and 4. */
    lateinit var orderMethodView: OrderMethodView

    /** The cart's items with their quantity buttons. */
    lateinit var cartAdapter: CartAdapter

    /** Products recommended with the cart; a tap adds one (CheckoutActionConsumer 1). */
    lateinit var recommendationAdapter: MultiTypeListAdapter

    /** The courier of a delivery order; a tap opens the courier sheet (CheckoutCallbacks 8). */
    lateinit var courierBar: CourierBar

    lateinit var pointBar: PointBarCheckout
    lateinit var paperBag: CheckoutPaperBag

    /** The order's price lines (CheckoutViewModel.priceDetails): price, delivery fee, discounts and the total. */
    lateinit var priceDetailAdapter: InfoListAdapter

    /** The row that opens the schedule sheet. */
    lateinit var scheduleText: TextView

    /** The hint over the payment section, shown once for each payment method. */
    lateinit var paymentTopCoachMark: TextView

    /** Holds the subscription offered with the order (CheckoutFragmentAction 5 and 6). */
    lateinit var subscriptionToggleView: ComposeView

    /** The order confirmation sheet (DialogVariant kind 4: order button and order summary). */
    lateinit var modalOrderConfirm: DialogVariant

    /** Holds the payment method sheet while it is open (CheckoutComposeLambda mode 5). */
    lateinit var bottomDialog: ComposeView

    /** The sheet for cart errors, made once and given each error's text (CheckoutActionConsumer, CheckoutConsumer2). */
    var errorDialog: DetailsDialog? = null

    /** The courier sheet, kept once opened (CheckoutCallbacks 8). */
    var courierSheet: CourierSelectionSheet? = null

    /** The schedule sheet while it is open (showTimeSlotSheet); the Render functions draw into it. */
    var timeSlotSheet: ScreenHolder? = null

    /**
     * Set while the confirmation sheet's order button is paying; dismissing the sheet clears it
     * (DismissDispatcher 0) so payment can be attempted again.
     */
    var payBlocked = false

    /** Asks a guest to log in (CheckoutCallbacks 4: a delivery address needs an account). */
    val toaster = LoginPrompt()

    /** True asks the subscribers to send the cart and reload the payment, false the cart only. */
    @JvmField
    val selectionSubject: PublishSubject<Boolean> = PublishSubject.create()

    private val disposables = CompositeDisposable()

    /** The order of the last payment result, which the cancel dialog cancels. */
    private var lastOrderId = 0

    override fun getScreenNameRes(): Int = R.string.checkout_fragment_str

    private val cartOrderObserver = Observer<CartOrderModel> { order ->
        updateOrder(order)
    }

    private val loadingConsumer = CheckoutConsumer(this, 1)

    private val paymentIdObserver = Observer<Int> { paymentId ->
        checkoutPaymentHolder.setPaymentMethod(paymentId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        orderMethodView = OrderMethodView(context)
        content.addView(orderMethodView)
        scheduleText = TextView(context).apply {
            setPadding(48, 16, 48, 16)
            text = getString(R.string.checkout_schedule_title)
        }
        content.addView(scheduleText)
        cartAdapter = CartAdapter(cartViewModel.cartItemsLiveData.value.orEmpty())
        content.addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = cartAdapter
        })
        content.addView(composeView(CheckoutCallback2(this, 4)))
        recommendationAdapter = MultiTypeListAdapter(0, emptyList())
        content.addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = recommendationAdapter
        })
        courierBar = CourierBar(context)
        content.addView(courierBar)
        discountText = TextView(context).apply {
            setPadding(48, 16, 48, 16)
        }
        content.addView(discountText)
        voucher = OrderVoucherCheckout(context)
        content.addView(voucher)
        content.addView(composeView(CheckoutComposeLambda(this, 0)))
        pointBar = PointBarCheckout(context)
        content.addView(pointBar)
        paperBag = CheckoutPaperBag(context)
        content.addView(paperBag)
        subscriptionToggleView = ComposeView(context)
        content.addView(subscriptionToggleView)
        paymentTopCoachMark = TextView(context).apply {
            setPadding(48, 16, 48, 16)
            text = getString(R.string.checkout_payment_coachmark)
            visibility = View.GONE
        }
        content.addView(paymentTopCoachMark)
        content.addView(composeView(CheckoutComposeLambda(this, 1)))
        checkoutPaymentHolder = CheckoutPaymentHolder(context)
        content.addView(checkoutPaymentHolder)
        priceDetailAdapter = InfoListAdapter(1)
        content.addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = priceDetailAdapter
        })

        val scroll = NestedScrollView(context).apply { addView(content) }
        buttonPay = ButtonLoading(context)
        bottomDialog = ComposeView(context)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The header's arrow leaves as the system back does.
            addView(HeaderBar(context).apply {
                id = R.id.header_bar
                setTitle(getString(R.string.checkout_title))
                setLeftDrawable(context.getDrawable(R.drawable.ic_arrow_back))
                setLeftOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            })
            addView(scroll, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(buttonPay)
            addView(composeView(CheckoutComposeLambda(this@CheckoutFragment, 2)))
            addView(bottomDialog)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun composeView(body: Any): ComposeView =
        ComposeView(requireContext()).apply {
            setContent(composableLambdaInstance(body.hashCode(), true, body) as @Composable () -> Unit)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The holder must be initialized before any price reaches it (updatePrice reads its
        // free-payment view).
        checkoutPaymentHolder.initialize(this, R.id.checkoutFragment, PaymentListViewModel.CheckoutType.NORMAL_CHECKOUT)
        modalOrderConfirm = DialogVariant(view.context, 4)
        payBlocked = false
        modalOrderConfirm.setOnDismissListener(DismissDispatcher(this, 0))
        (modalOrderConfirm.confirmButton as ButtonLoading).setOnClickListener {
            if (!payBlocked) {
                payBlocked = true
                (modalOrderConfirm.confirmButton as ButtonLoading).setButtonEnabled(false, true)
                CheckoutFragmentAction(this, 0).invoke()
            }
        }

        // The views' taps go to the first-commit callbacks (CheckoutCallbacks by case).
        orderMethodView.methodCard.setOnClickListener(OrderMethodClickListener(CheckoutCallbacks(this, 3), 0))
        orderMethodView.addressCard.setOnClickListener(OrderMethodClickListener(CheckoutCallbacks(this, 4), 1))
        courierBar.setOnClickListener(CheckoutCallbacks(this, 8))
        voucher.setLayoutClickListener(CheckoutCallbacks(this, 10))
        voucher.setTrashImageClickListener(CheckoutCallbacks(this, 7))
        pointBar.setOnClickListener { _ ->
            CheckoutCallbacks(this, 11).invoke(cartViewModel.usePointLiveData.value != true)
        }
        paperBag.setOnSwitchClickListener(CheckoutCallbacks(this, 2))
        paperBag.setOnStateChangeListener { checked ->
            // The paper bag is counted in the total from now on (isCartEditable) and goes with
            // the cart when it is next sent.
            CartRepository.cartData.paperBag = checked
            cartViewModel.isCartEditable.value = checked
            CheckoutCallbacks(this, 0).invoke(checked)
        }
        buttonPay.setOnClickListener(ViewClickListener(9, CheckoutCallbacks(this, 9)))
        scheduleText.setOnClickListener { CheckoutFragmentAction(this, 10).invoke() }
        paymentTopCoachMark.setOnClickListener { showPaymentCoachMark(false) }

        cartViewModel.cartOrderLiveData.observe(viewLifecycleOwner, cartOrderObserver)
        cartViewModel.isLoadingLiveData.observe(viewLifecycleOwner) { loadingConsumer.accept(it) }
        cartViewModel.paymentMethodIdLiveData.observe(viewLifecycleOwner, paymentIdObserver)
        cartViewModel.totalMediator.observe(viewLifecycleOwner) { total -> updateTotal(total) }
        cartViewModel.priceDetails.observe(viewLifecycleOwner) { priceDetailAdapter.updateItems(it) }
        cartViewModel.cartItemsLiveData.observe(viewLifecycleOwner) { items ->
            cartAdapter.dirtyCartIds.clear()
            cartAdapter.setCartData(items.orEmpty())
        }
        cartViewModel.filteredProducts.observe(viewLifecycleOwner) { products ->
            recommendationAdapter.updateItems(products.orEmpty())
        }
        cartViewModel.orderMethodLiveData.observe(viewLifecycleOwner) { bindOrderMethod() }
        cartViewModel.deliveryMediator.observe(viewLifecycleOwner) { status ->
            orderMethodView.reachableStatus = status
            bindOrderMethod()
        }
        cartViewModel.selectedAddressLiveData.observe(viewLifecycleOwner) { bindOrderMethod() }
        cartViewModel.courierVendor.observe(viewLifecycleOwner) { vendor ->
            courierBar.setCourierName(vendor.orEmpty(), !vendor.isNullOrEmpty())
        }
        cartViewModel.usePointLiveData.observe(viewLifecycleOwner) { pointBar.setUsePoint(it == true) }
        paymentListViewModel.paymentMethodsLiveData.observe(viewLifecycleOwner) { methods ->
            cartViewModel.paymentItems.value = methods.orEmpty()
        }
        disposables.addAll(
            cartAdapter.itemClicks.subscribe(CheckoutConsumer(this, 0), ERROR_HANDLER),
            cartAdapter.addClicks.subscribe(CheckoutConsumer2(this, 0), ERROR_HANDLER),
            cartAdapter.removeClicks.subscribe(CheckoutActionConsumer(this, 0), ERROR_HANDLER),
            cartAdapter.deleteClicks.subscribe({ removeCartItem(it) }, ERROR_HANDLER),
            recommendationAdapter.subject.subscribe(CheckoutActionConsumer(this, 1), ERROR_HANDLER),
            cartViewModel.paymentResultSubject.subscribe({ lastOrderId = it.orderId }, ERROR_HANDLER),
            cartViewModel.paymentResultSubject.subscribe(CheckoutConsumer2(this, 1), ERROR_HANDLER),
            cartViewModel.checkoutErrorSubject.subscribe(CheckoutConsumer(this, 2), ERROR_HANDLER),
            cartViewModel.generalErrorSubject.subscribe(CheckoutConsumer(this, 2), ERROR_HANDLER),
            cartViewModel.paymentErrorSubject.subscribe(CheckoutConsumer2(this, 2), ERROR_HANDLER),
            cartViewModel.validationErrorSubject.subscribe(CheckoutActionConsumer(this, 2), ERROR_HANDLER),
            selectionSubject.subscribe({ updatePayment -> refreshCart(updatePayment) }, ERROR_HANDLER),
            // A courier picked on the courier sheet: the cart went with it, so the sheet closes and
            // the screen shows the cart's courier and prices; a refused pick says why.
            courierListViewModel.successSubject.subscribe({ courierSheet?.dismiss(); cartViewModel.reloadCartData() }, ERROR_HANDLER),
            courierListViewModel.errorSubject.subscribe({ showError((it as coffee.fore2.fore.network.EndpointError).text) }, ERROR_HANDLER),
        )
        // The schedule sheet follows the view model while the screen is started.
        viewLifecycleOwner.lifecycleScope.launch { observeLoading() }
        viewLifecycleOwner.lifecycleScope.launch { observeMessage() }
        viewLifecycleOwner.lifecycleScope.launch { observeTimeSlotStates() }

        paymentListViewModel.loadPaymentMethods(false)
        cartViewModel.initCheckoutData(null)
        cartViewModel.fetchRecommendationCarousel()
        val paymentId = cartViewModel.paymentMethodIdLiveData.value ?: 0
        if (cartViewModel.shouldShowTopCoachmark(paymentId)) showPaymentCoachMark(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        checkoutPaymentHolder.dialog?.dismiss()
        errorDialog?.dismiss()
        errorDialog = null
        courierSheet?.dismiss()
        courierSheet = null
        timeSlotSheet?.dismiss()
        timeSlotSheet = null
    }

    /** Shows the order's price, discount, points, paper bag and button state. */
    private fun updateOrder(order: CartOrderModel) {
        checkoutPaymentHolder.bindOrderData(order.paymentData)
        val hasDiscount = order.priceData.discount > 0
        cartViewModel.discountVisible.value = hasDiscount
        discountText.text = if (hasDiscount) order.discountLabel else ""
        cartViewModel.buttonEnabled.value = !CartRepository.isCartEmpty()
        updateTotal(cartViewModel.totalMediator.value ?: order.priceData.total)
        pointBar.visibility = if (order.pointBalance > 0) View.VISIBLE else View.GONE
        pointBar.setPointText(order.pointBalance.toString())
        val paperbag = order.paperBag
        paperBag.visibility = if (paperbag != null) View.VISIBLE else View.GONE
        if (paperbag != null) {
            paperBag.setAvailabilityPaperBag(paperbag.isAvailable, paperbag.price <= paperbag.discount, paperbag.price - paperbag.discount)
            paperBag.setSelectionDisable(!paperbag.isAvailable || paperbag.isSelectionDisable)
            paperBag.setState(cartViewModel.isCartEditable.value == true)
        }
        bindOrderMethod()
    }

    /** Shows the total to pay (with the paper bag when it is taken) on the payment and the order button. */
    private fun updateTotal(total: Double) {
        checkoutPaymentHolder.updatePrice(total)
        cartViewModel.buttonText.value = if (!CartRepository.isCartEmpty()) {
            getString(R.string.checkout_compose_text) + " " + CurrencyConfig.formatPrice(null, total)
        } else {
            ""
        }
    }

    /** Shows the order method, the store and the delivery address; the courier only for delivery. */
    private fun bindOrderMethod() {
        val method = cartViewModel.orderMethodLiveData.value ?: return
        orderMethodView.method = method
        val store = cartViewModel.storeLiveData.value
        store?.let { orderMethodView.storeData.name = it.name }
        cartViewModel.selectedAddressLiveData.value?.let {
            orderMethodView.addressData.name = it.title
            orderMethodView.addressData.street = it.street
            // The delivery card names the store's distance to the address.
            if (store != null) orderMethodView.storeData.distanceStringDelivery = it.apply { updateDistance(store.latitude, store.longitude) }.formattedDistance
        }
        orderMethodView.updateMethodUi()
        courierBar.visibility = if (method == OrderMethod.DELIVERY) View.VISIBLE else View.GONE
        scheduleText.text = cartViewModel.selectedDateTextFlow.value.ifEmpty { getString(R.string.checkout_schedule_title) }
    }

    /** Shows the loading state on the order buttons; the buttons are disabled while loading. */
    fun updateLoadingState(isLoading: Boolean) {
        buttonPay.isEnabled = !isLoading
        if (::modalOrderConfirm.isInitialized) {
            (modalOrderConfirm.confirmButton as ButtonLoading).isEnabled = !isLoading
        }
    }

    /** The loading flag of the view model, as CheckoutConsumer 1 hands it on. */
    fun setLoading(isLoading: Boolean) = updateLoadingState(isLoading)

    /**
     * Sends the cart as this screen shows it (its items, vouchers and flags) for a new summary and
     * takes the answer in (CheckoutFlowHandler 1); [updatePayment] also reloads the payment methods.
     */
    private fun refreshCart(updatePayment: Boolean) {
        val onDone = { _: Boolean -> updateLoadingState(false) }
        cartViewModel.syncCartWithDefaults(cartViewModel.buildCart(), false) { isSuccess ->
            CheckoutFlowHandler(cartViewModel, onDone, 1).invoke(isSuccess)
        }
        if (updatePayment) paymentListViewModel.loadPaymentMethods(false)
    }

    /** A cart row's trash button (a row of one): the item leaves the cart, which is sent again. */
    private fun removeCartItem(item: CartItemModel) {
        cartViewModel.cartItems.value = cartViewModel.cartItems.value.orEmpty().filter { it.cartIdentifier != item.cartIdentifier }
        updateLoadingState(true)
        selectionSubject.onNext(true)
    }

    fun payCart() {
        cartViewModel.payCart()
    }

    /** Starts the order from a popup: the order button's checks run (CheckoutCallbacks 9). */
    fun checkoutWithCart() {
        CheckoutCallbacks(this, 9).invoke(buttonPay)
    }

    /** Opens the payment method list (the payment holder's navigation to it). */
    fun openPaymentList() {
        checkoutPaymentHolder.navigateToPayment()
    }

    /**
     * Shows ([show] true) or hides the hint over the payment section; hiding it records that the
     * hint was seen for the current payment method.
     */
    fun showPaymentCoachMark(show: Boolean) {
        paymentTopCoachMark.visibility = if (show) View.VISIBLE else View.GONE
        if (!show) {
            val paymentId = cartViewModel.paymentMethodIdLiveData.value ?: 0
            val prefs = cartViewModel.coachmarkPrefs
            val shown = prefs.getStringSet("top_coachmark_payment_shown_list", emptySet()) ?: emptySet()
            prefs.edit().putStringSet("top_coachmark_payment_shown_list", shown + paymentId.toString()).apply()
        }
    }

    /**
     * Reports the answer to a checkout popup ([sourceId], [sourceName], [sourceType]): [isAccepted]
     * is true for its main button.
     */
    fun showPaymentDetailsDialog(sourceId: String, sourceName: String, sourceType: String, isAccepted: Boolean) {
        val context = context ?: return
        app.appsflyer.AnalyticsTracker.logEvent(
            context.getString(R.string.checkout_popup_answer),
            mapOf("popup_id" to sourceId, "popup_name" to sourceName, "popup_type" to sourceType, "accepted" to isAccepted)
        )
    }

    /**
     * The schedule sheet (ScreenHolder): the store's open days as chips, the shown day's times as
     * rows; its order button puts the chosen slot on the cart (CheckoutFinishAction).
     * [fromCheckout] is true when the order button asked for it.
     */
    fun showTimeSlotSheet(fromCheckout: Boolean) {
        val context = context ?: return
        val sheet = ScreenHolder(context)
        sheet.titleText.text = getString(R.string.checkout_schedule_title)
        sheet.screenState = CheckoutFinishAction(this, fromCheckout, context, sheet)
        sheet.dismissCallback = CallbackTask(17, this, sheet)
        sheet.navigationListener = DismissAction2(sheet, 0)
        sheet.actionHandler = ViewActionHandler(6, this, sheet)
        sheet.callbacks = CheckoutCallbacks(this, 15)
        sheet.setOnDismissListener(DismissDispatcher(this, 1))
        timeSlotSheet = sheet
        sheet.setMessage(cartViewModel.messageState.value)
        sheet.show()
        cartViewModel.loadSchedule {
            sheet.chipAdapter.items = cartViewModel.pickUpDays.value.map { formatDate(context, it, "EEE, dd MMM") }
            val (time, day) = cartViewModel.findSelectedSlot()
            sheet.chipAdapter.selectedIndex = day
            sheet.chipAdapter.notifyDataSetChanged()
            sheet.listAdapter.selectedIndex = time
            cartViewModel.selectDate(day)
        }
    }

    /** Opens the order method sheet (delivery or pickup), titled [title]. */
    fun openOrderMethodSheet(title: String) {
        val dialog = showOrderMethodPicker() ?: return
        dialog.findViewById<TextView>(2131363105)?.text = title
    }

    /** Opens the order method sheet: delivery or pickup (CheckoutMethodClickListener). */
    fun showOrderMethodPicker(): DialogVariant? {
        val context = context ?: return null
        val dialog = DialogVariant(context, 0)
        val isDelivery = cartViewModel.isDeliverySelected()
        (dialog.tertiary as RadioButton).isChecked = isDelivery
        (dialog.extra as RadioButton).isChecked = !isDelivery
        (dialog.primary as View).setOnClickListener(ViewClickListener(0, CheckoutMethodClickListener(this, dialog, 0)))
        (dialog.secondary as View).setOnClickListener(ViewClickListener(1, CheckoutMethodClickListener(this, dialog, 1)))
        dialog.show()
        return dialog
    }

    /** Shows [message] as an error toast. */
    fun showError(message: String) {
        context?.let { ForeToast.createWarningToast(it).showShort(message) }
    }

    /** Shows [message] in a confirmation sheet with a single button that closes it. */
    fun showConfirmSheet(message: String) {
        val context = context ?: return
        ConfirmDialog(context).apply {
            setTitleText(message)
            setPrimaryText(getString(R.string.ok))
            setPrimaryClickListener { dismissSheet() }
            show()
        }
    }

    /**
     * Asks whether to cancel the order of the last payment; yes cancels it on the server and
     * leaves the checkout.
     */
    fun showCancelDialog() {
        val context = context ?: return
        ConfirmDialog(context).apply {
            setTitleText(getString(R.string.title_cancel_order))
            setSubtitleText(getString(R.string.desc_cancel_order))
            setPrimaryText(getString(R.string.yes))
            setSecondaryText(getString(R.string.batal))
            setSecondaryClickListener { dismissSheet() }
            setPrimaryClickListener {
                dismissSheet()
                if (lastOrderId != 0) {
                    OrderRepository.cancelOrder(lastOrderId) { _, _, _ -> }
                }
                cartViewModel.reloadCartData()
                navigateUp()
            }
            show()
        }
    }

    /** Uses the payment method [paymentId] for this order. */
    fun selectPaymentMethod(paymentId: Int) {
        CartRepository.setPaymentMethodId(paymentId)
        selectionSubject.onNext(false) // the cart goes to the server with it
        cartViewModel.paymentMethodId.value = paymentId
        cartViewModel.selectedPaymentId.value = paymentId
        checkoutPaymentHolder.setPaymentMethod(paymentId)
    }

    /**
     * Opens the voucher list from the checkout, which the list knows as opened from the cart
     * (sourceFragmentId placeOrderFragment): its choice goes to the cart; back returns here.
     */
    fun openVoucherPage() {
        navigateSafe(R.id.checkoutFragment, R.id.voucherListFragment, bundleOf("from_checkout" to true, "sourceFragmentId" to R.id.placeOrderFragment, "canSelect" to true))
    }

    /** Opens the voucher list for the delivery vouchers of this checkout. */
    fun openVoucherSelection() {
        navigateSafe(R.id.checkoutFragment, R.id.voucherListFragment, bundleOf("from_checkout" to true, "sourceFragmentId" to R.id.placeOrderFragment, "canSelect" to true, "isVoucherDelivery" to true))
    }

    /** Tells which order method the cart now uses. */
    fun showOrderMethodToast(method: OrderMethod) {
        val context = context ?: return
        val text = if (method == OrderMethod.DELIVERY) getString(R.string.change_method_desc_delivery) else getString(R.string.change_method_desc_pickup)
        ForeToast.createSuccessToast(context).showShort(text)
    }

    /** Asks a guest to log in; [requestCode] tells the callers apart (0: the delivery address). */
    inner class LoginPrompt {
        fun show(context: Context, requestCode: Int) {
            ModalQuickLogin().show(childFragmentManager, "QuickRegisterModal$requestCode")
        }
    }

    /** The cart items with their quantity and price. Compiled form (explicit composer). */
    @Suppress("UNUSED_PARAMETER")
    fun CartSection(composer: Composer, `$changed`: Int) {
        composer.runComposable {
            val items = cartViewModel.cartItemsLiveData.observeAsState().value.orEmpty()
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                items.forEach { item ->
                    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                        SectionText("${item.quantity}x ${item.productName}", Modifier.weight(1f))
                        SectionText(CurrencyConfig.formatPrice(null, item.calculateTotalPrice()))
                    }
                }
            }
        }
    }

    /** The order's discount, in place of the voucher section; a tap opens the voucher list. Compiled form. */
    @Suppress("UNUSED_PARAMETER")
    fun DiscountSection(composer: Composer, `$changed`: Int) {
        composer.runComposable {
            val order = cartViewModel.cartOrderLiveData.observeAsState().value
            if (order != null) {
                Row(Modifier.fillMaxWidth().clickable { openVoucherPage() }.padding(16.dp)) {
                    SectionText(order.discountLabel, Modifier.weight(1f))
                    SectionText("-" + CurrencyConfig.formatPrice(null, order.priceData.discount))
                }
            }
        }
    }

    /** The applied vouchers; a tap opens the voucher list. Compiled form. */
    @Suppress("UNUSED_PARAMETER")
    fun VoucherSection(composer: Composer, `$changed`: Int) {
        composer.runComposable {
            val vouchers = cartViewModel.vouchersLiveData.observeAsState().value.orEmpty()
            Column(Modifier.fillMaxWidth().clickable { openVoucherPage() }.padding(16.dp)) {
                SectionText(stringResource(R.string.voucher), fontWeight = FontWeight.SemiBold)
                vouchers.forEach { SectionText(it.promoName) }
            }
        }
    }

    /** The chosen payment method; a tap opens the payment method sheet. Compiled form. */
    @Suppress("UNUSED_PARAMETER")
    fun PaymentSection(composer: Composer, `$changed`: Int) {
        composer.runComposable {
            val paymentId = cartViewModel.paymentMethodIdLiveData.observeAsState().value ?: 0
            val method = cartViewModel.paymentItems.collectAsState().value.firstOrNull { it.paymentId == paymentId }
            Row(Modifier.fillMaxWidth().clickable { CheckoutAction(this@CheckoutFragment, 10).invoke() }.padding(16.dp)) {
                SectionText(stringResource(R.string.confirm_text_2), Modifier.weight(1f), FontWeight.SemiBold)
                SectionText(method?.paymentName.orEmpty())
            }
        }
    }

    @Composable
    private fun SectionText(text: String, modifier: Modifier = Modifier, fontWeight: FontWeight = FontWeight.Normal) {
        Text(
            text = text,
            modifier = modifier,
            color = colorResource(R.color.colorPrimaryDark),
            fontSize = 14.sp,
            fontWeight = fontWeight,
            fontFamily = FontFamilies.fontFamily,
        )
    }
}
