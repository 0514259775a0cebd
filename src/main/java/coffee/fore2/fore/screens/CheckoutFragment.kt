package coffee.fore2.fore.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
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
import app.format.CurrencyConfig
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CartOrderModel
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.PaymentResultModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.CheckoutRepository
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.OrderRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.ButtonLoading
import coffee.fore2.fore.uiparts.ConfirmDialog
import coffee.fore2.fore.uiparts.DialogVariant
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.uiparts.OrderVoucherCheckout
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentHolder
import coffee.fore2.fore.utils.FontFamilies
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.utils.runComposable
import coffee.fore2.fore.viewmodel.CheckoutViewModel
import coffee.fore2.fore.viewmodel.PaymentListViewModel
import coffee.fore2.fore.viewmodel.SubscriptionViewModel2
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The cart checkout screen: the cart, the discount or voucher section, the payment method, the
 * estimation and the order button. The first commit has no file for it; it is written from its
 * callers: the Compose sections are drawn by [CheckoutComposeLambda] and CheckoutCallback2, the
 * lambda groups (CallbackTask, ViewActionHandler, ClickDispatcher3, BackPressCallback) call the
 * members below, and its state is the activity's [CheckoutViewModel].
 */
class CheckoutFragment : ScreenTrackingFragment(false) {

    val cartViewModel: CheckoutViewModel by activityViewModels()

    /** The subscription offer shown in the checkout (the subscription toggle reloads it). */
    val orderViewModel: SubscriptionViewModel2 by activityViewModels()

    private val paymentListViewModel: PaymentListViewModel by activityViewModels()
    /** The courier sheet's view model (see CheckoutCallbacks and ClickAction). */
    val voucherViewModel: coffee.fore2.fore.viewmodel.CheckoutViewModel2 by activityViewModels()

    /** The checkout's view model, for the lambda groups that reach it through the fragment. */
    fun checkoutViewModel(): CheckoutViewModel = cartViewModel

    lateinit var buttonPay: ButtonLoading
    lateinit var discountText: TextView
    lateinit var voucher: OrderVoucherCheckout
    lateinit var checkoutPaymentHolder: CheckoutPaymentHolder

    /** The order confirmation sheet (DialogVariant kind 4: order button and order summary). */
    lateinit var modalOrderConfirm: DialogVariant

    /** Holds the payment method sheet while it is open (CheckoutComposeLambda mode 5). */
    lateinit var bottomDialog: ComposeView

    /** True asks the subscribers to refresh the cart and the payment, false the cart only. */
    val selectionSubject: PublishSubject<Boolean> = PublishSubject.create()

    private val disposables = CompositeDisposable()

    /** The order of the last payment result, which the cancel dialog cancels. */
    private var lastOrderId = 0

    override fun getScreenNameRes(): Int = R.string.checkout_fragment_str

    private val cartOrderObserver = Observer<CartOrderModel> { order ->
        updateOrder(order)
    }

    private val loadingObserver = Observer<Boolean> { isLoading ->
        updateLoadingState(isLoading)
    }

    private val paymentIdObserver = Observer<Int> { paymentId ->
        checkoutPaymentHolder.setPaymentMethod(paymentId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        content.addView(composeView(CheckoutCallback2(this, 4)))
        discountText = TextView(context).apply {
            setPadding(48, 16, 48, 16)
        }
        content.addView(discountText)
        voucher = OrderVoucherCheckout(context)
        content.addView(voucher)
        content.addView(composeView(CheckoutComposeLambda(this, 0)))
        content.addView(composeView(CheckoutComposeLambda(this, 1)))
        checkoutPaymentHolder = CheckoutPaymentHolder(context)
        content.addView(checkoutPaymentHolder)

        val scroll = NestedScrollView(context).apply { addView(content) }
        buttonPay = ButtonLoading(context)
        bottomDialog = ComposeView(context)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(scroll, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(composeView(CheckoutComposeLambda(this@CheckoutFragment, 2)))
            addView(buttonPay)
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
        (modalOrderConfirm.confirmButton as ButtonLoading).setOnClickListener {
            modalOrderConfirm.dismissSheet()
            payCart()
        }
        voucher.setLayoutClickListener { openVoucherPage() }
        buttonPay.setOnClickListener { onPayClicked() }

        cartViewModel.cartOrderLiveData.observe(viewLifecycleOwner, cartOrderObserver)
        cartViewModel.isLoadingLiveData.observe(viewLifecycleOwner, loadingObserver)
        cartViewModel.paymentMethodIdLiveData.observe(viewLifecycleOwner, paymentIdObserver)
        paymentListViewModel.paymentMethodsLiveData.observe(viewLifecycleOwner) { methods ->
            cartViewModel.paymentItems.value = methods.orEmpty()
        }
        disposables.addAll(
            cartViewModel.paymentResultSubject.subscribe({ onPaymentResult(it) }, {}),
            cartViewModel.checkoutErrorSubject.subscribe({ showEndpointError(it) }, {}),
            cartViewModel.generalErrorSubject.subscribe({ showEndpointError(it) }, {}),
            cartViewModel.paymentErrorSubject.subscribe({ showEndpointError(it) }, {}),
            cartViewModel.validationErrorSubject.subscribe({ showEndpointError(it) }, {}),
            selectionSubject.subscribe({ updatePayment -> refreshCart(updatePayment) }, {}),
        )
        paymentListViewModel.loadPaymentMethods(true)
        cartViewModel.initCheckoutData(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        checkoutPaymentHolder.dialog?.dismiss()
    }

    /** Shows the order's price, discount and button state. */
    private fun updateOrder(order: CartOrderModel) {
        val total = order.priceData.total
        checkoutPaymentHolder.updatePrice(total)
        checkoutPaymentHolder.bindOrderData(order.paymentData)
        val hasDiscount = order.priceData.discount > 0
        cartViewModel.discountVisible.value = hasDiscount
        discountText.text = if (hasDiscount) order.discountLabel else ""
        val hasItems = !CartRepository.isCartEmpty()
        cartViewModel.buttonEnabled.value = hasItems
        cartViewModel.buttonText.value =
            if (hasItems) getString(R.string.checkout_compose_text) + " " + CurrencyConfig.formatPrice(null, total) else ""
    }

    /** Shows the loading state on the order buttons; the buttons are disabled while loading. */
    fun updateLoadingState(isLoading: Boolean) {
        buttonPay.isEnabled = !isLoading
        if (::modalOrderConfirm.isInitialized) {
            (modalOrderConfirm.confirmButton as ButtonLoading).isEnabled = !isLoading
        }
    }

    /** Reloads the cart from the server; [updatePayment] also reloads the payment methods. */
    private fun refreshCart(updatePayment: Boolean) {
        cartViewModel.reloadCartData()
        cartViewModel.initCheckoutData { updateLoadingState(false) }
        if (updatePayment) paymentListViewModel.loadPaymentMethods(false)
    }

    /**
     * The order button: the chosen payment is validated first; with "force_pickup_only" the order
     * is paid at once, otherwise the order confirmation sheet opens.
     */
    private fun onPayClicked() {
        if (CartRepository.isCartEmpty()) return
        updateLoadingState(true)
        CheckoutPaymentHolder.validatePayment(checkoutPaymentHolder) { isValid ->
            updateLoadingState(false)
            if (isValid) {
                if (FeatureFlags.isFlagEnabled("force_pickup_only")) payCart() else modalOrderConfirm.show()
            }
        }
    }

    fun payCart() {
        cartViewModel.payCart()
    }

    private fun onPaymentResult(result: PaymentResultModel) {
        lastOrderId = result.orderId
        context?.let { ForeToast.createSuccessToast(it).showShort(getString(R.string.ok)) }
        navigateUp()
    }

    private fun showEndpointError(error: EndpointError) {
        context?.let { ForeToast.createWarningToast(it).showError(error) }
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
        cartViewModel.paymentMethodId.value = paymentId
        cartViewModel.selectedPaymentId.value = paymentId
        checkoutPaymentHolder.setPaymentMethod(paymentId)
    }

    /** Opens the voucher list from the checkout; the chosen voucher comes back to this screen. */
    fun openVoucherPage() {
        navigateSafe(R.id.checkoutFragment, R.id.voucherListFragment, bundleOf("from_checkout" to true))
    }

    /** Tells which order method the cart now uses. */
    fun showOrderMethodToast(method: OrderMethod) {
        val context = context ?: return
        val text = if (method == OrderMethod.DELIVERY) getString(R.string.change_method_desc_delivery) else getString(R.string.change_method_desc_pickup)
        ForeToast.createSuccessToast(context).showShort(text)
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
                        SectionText(CurrencyConfig.formatPrice(null, item.productDiscountPrice * item.quantity))
                    }
                }
            }
        }
    }

    /** The order's discount, in place of the voucher section. Compiled form. */
    @Suppress("UNUSED_PARAMETER")
    fun DiscountSection(composer: Composer, `$changed`: Int) {
        composer.runComposable {
            val order = cartViewModel.cartOrderLiveData.observeAsState().value
            if (order != null) {
                Row(Modifier.fillMaxWidth().padding(16.dp)) {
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
            val paymentId = cartViewModel.selectedPaymentId.observeAsState().value ?: 0
            val method = cartViewModel.paymentItems.value.firstOrNull { it.paymentId == paymentId }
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
