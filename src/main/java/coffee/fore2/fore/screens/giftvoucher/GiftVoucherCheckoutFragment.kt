/*
 * Runs the gift voucher checkout screen, whose cart, price and payment state live in a
 * DravoTiaViewModel shared with the activity. onViewCreated binds the views, sets up the payment
 * holder and price list, and connects the view model's LiveData to observer objects and its Rx
 * subjects to GiftVoucherCheckoutEvents. Confirm clicks go through confirmSubject and are
 * delivered on the main thread. A payment success opens the receipt with its order id, and a
 * payment error shows a warning toast. Once everything is connected, the cart is refreshed and an
 * update is submitted, and subscriptions are cleared with the view and disposed with the fragment.
 */
package coffee.fore2.fore.screens.giftvoucher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.callbacks.MultiRoleCallback
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ClickDispatcher
import app.adapter.InfoListAdapter
import app.databinding.GiftVoucherCheckoutFragmentBinding
import app.format.CurrencyConfig
import app.dravotia.CartObserver
import app.dravotia.DravoTiaViewModel
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherCartItemModel
import coffee.fore2.fore.data.repository.GiftVoucherRepository
import coffee.fore2.fore.screens.AppUtils
import coffee.fore2.fore.screens.CheckoutObserver
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.GiftVoucherInfo
import coffee.fore2.fore.uiparts.GiftVoucherRecipient
import coffee.fore2.fore.uiparts.GiftVoucherTheme
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.uiparts.MessageSheet
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentHolder
import coffee.fore2.fore.viewmodel.PaymentListViewModel
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.disposables.CompositeDisposable
import html.HtmlUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject

class GiftVoucherCheckoutFragment : ScreenTrackingFragment(false) {

    /**
     * These are assigned from the binding in onViewCreated, and reading one before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var headerBar: HeaderBar
    lateinit var giftRecipient: GiftVoucherRecipient
    lateinit var giftTheme: GiftVoucherTheme
    lateinit var giftVoucherInfo: GiftVoucherInfo
    lateinit var checkoutPaymentHolder: CheckoutPaymentHolder
    lateinit var priceDetailRecycle: RecyclerView
    lateinit var termView: LinearLayout
    lateinit var termText: TextView
    lateinit var confirmButton: ButtonText

    lateinit var priceDetailAdapter: InfoListAdapter

    /**
     * Both sheets may be null, and they are dismissed in onDestroyView as well as onDestroy.
     */
    var progressDialog: MessageSheet? = null
    var alertDialog: MessageSheet? = null

    /**
     * clear() in onDestroyView drops the view's subscriptions but keeps the composite usable,
     * while dispose() in onDestroy ends it for good, and RxJava disposes anything added after that
     * at once.
     */
    val disposables = CompositeDisposable()
    /**
     * A PublishSubject replays nothing, so only clicks made after the subscription in
     * onViewCreated reach the confirm callback.
     */
    val confirmSubject = PublishSubject.create<Unit>()

    /**
     * activityViewModels gives every fragment in the same activity one instance, so cart state
     * outlives this screen's view.
     */
    val viewModel: DravoTiaViewModel by activityViewModels()

    /** The checkout view model, as the callbacks and observers ask for it. */
    fun dravoTiaViewModel(): DravoTiaViewModel = viewModel

    override fun getScreenNameRes(): Int = R.string.gift_voucher_checkout

    /**
     * The parameters are read from the repository's cart each time this is called, and each key is
     * a string resource.
     */
    override fun getScreenParams(): HashMap<String, Any> {
        val item: GiftVoucherCartItemModel = GiftVoucherRepository.getCartData().productDetail

        return hashMapOf(
            Pair(getString(R.string.param_product), item.productName),
            Pair(getString(R.string.param_base_price), item.basePrice),
            Pair(getString(R.string.param_start_date), item.giftCard.startDate),
            Pair(getString(R.string.param_expiry), item.giftCard.expiryDate),
            Pair(getString(R.string.param_recipient_name), item.recipientName),
            Pair(getString(R.string.param_recipient_phone), item.recipientPhone),
            Pair(getString(R.string.param_recipient_email), item.recipientEmail),
            Pair(getString(R.string.param_recipient_username), item.recipientUsername),
            Pair(getString(R.string.param_gift_message), item.message)
        )
    }

    /**
     * These objects are built once per fragment and registered against viewLifecycleOwner, so
     * LiveData drops them when the view is destroyed and the same instances can be registered
     * again for a new view.
     */
    val checkoutObserver = GiftVoucherCheckoutObserver(this, 1)
    val voucherObserver = GiftVoucherCheckoutObserver(this, 2)
    val paymentObserver = GiftVoucherCheckoutObserver(this, 3)
    val priceObserver = CheckoutObserver(3)
    val summaryObserver = GiftVoucherCheckoutObserver(this, 4)
    val errorObserver = GiftVoucherCheckoutObserver(this, 5)
    val stateObserver = GiftVoucherCheckoutObserver(this, 0)

    /**
     * For example, a price of 25000 makes the label "Confirm • " followed by the formatted price,
     * while a price of 0 or less shows the label alone. The text is empty when the fragment has no
     * context.
     */
    fun updateConfirmButton(price: Double){
        var text = context?.getString(R.string.confirm) ?: ""
        if(price > 0){
            text = AppUtils.concatStrings(text, " • ", CurrencyConfig.formatPrice(null, price))
        }
        confirmButton.setButtonText(text)
        // The enabled state comes from viewModel.isOvoRequired() alone, not from the price.
        confirmButton.setButtonEnabled(viewModel.isOvoRequired())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.gift_voucher_checkout_fragment, container, false)

    override fun onDestroy() {
        super.onDestroy()
        // After dispose the composite can no longer hold subscriptions, which is why onDestroyView
        // uses clear instead.
        disposables.dispose()
        progressDialog?.dismiss()
        alertDialog?.dismiss()
    }

    /**
     * Subscriptions are tied to the view, so they are cleared here. Clearing keeps the composite
     * usable, so subscriptions added when the view is created again are kept.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        // The payment holder's own dialog is closed together with the view.
        checkoutPaymentHolder.dialog?.dismiss()

        progressDialog?.dismiss()
        alertDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding stays local, and its views are copied into the lateinit fields below.
        val binding = GiftVoucherCheckoutFragmentBinding.bind(view)

        priceDetailRecycle = binding.priceDetailRecycle
        checkoutPaymentHolder = binding.checkoutPaymentHolder
        giftRecipient = binding.giftRecipient
        giftTheme = binding.giftTheme
        giftVoucherInfo = binding.giftVoucherInfo
        confirmButton = binding.confirmBtn
        headerBar = binding.headerBar
        termView = binding.termLayout
        termText = binding.termText

        // The payment holder must be initialized before the view model observers start, since they
        // may push payment state into it. The payment list comes back to this screen's destination.
        checkoutPaymentHolder.initialize(this, R.id.giftVoucherCheckoutFragment, PaymentListViewModel.CheckoutType.GIFT_VOUCHER_CHECKOUT)

        priceDetailAdapter = InfoListAdapter(1)
        // A vertical list that is not reversed, so price rows appear in adapter order.
        priceDetailRecycle.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        priceDetailRecycle.adapter = priceDetailAdapter

        // These string resources hold markup that HtmlUtils.fromHtml renders into styled text.
        giftVoucherInfo.setInfoText(HtmlUtils.fromHtml(getString(R.string.gift_voucher_info)))
        giftRecipient.setLabel(getString(R.string.recipient_to), ContextCompat.getColor(requireContext(), R.color.textPrimary))
        termText.text = HtmlUtils.fromHtml(getString(R.string.gift_voucher_term))

        // Each observer is bound to the view lifecycle and receives the current value once the
        // view becomes active.
        viewModel.loading.observe(viewLifecycleOwner, voucherObserver)
        viewModel.quantity.observe(viewLifecycleOwner, paymentObserver)
        viewModel.cartItem.observe(viewLifecycleOwner, checkoutObserver)
        viewModel.enabled.observe(viewLifecycleOwner, priceObserver)
        viewModel.cartOrder.observe(viewLifecycleOwner, stateObserver)
        viewModel.totalPrice.observe(viewLifecycleOwner, errorObserver)
        viewModel.summaryItems.observe(viewLifecycleOwner, summaryObserver)

        // Each subscribe passes an onNext consumer and an onError callback. Success events use
        // kind 22, which opens the receipt, and error events use kind 25, which shows a toast.
        disposables.addAll(
            viewModel.successSubject.subscribe(GiftVoucherCheckoutEvents(this, 22), GiftVoucherCallbacks(0)),
            viewModel.errorSubject.subscribe(GiftVoucherCheckoutEvents(this, 25), GiftVoucherCallbacks(1)),
            confirmSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(MultiRoleCallback(this, 19), GiftVoucherCallbacks(2))
        )

        headerBar.setLeftOnClickListener { onScreenBackPressed() }
        confirmButton.setOnClickListener { confirmSubject.onNext(Unit) }
        termView.setOnClickListener(ClickDispatcher(this, 22))

        // The cart requests start only after all observers and subscriptions are in place.
        viewModel.refreshCart()
        viewModel.submitCartUpdate(null, CartObserver(viewModel, 2))
    }
}

/**
 * The checkout's payment events, by kind: 22 the payment succeeded (the value is the payment
 * result) and the gift's receipt opens; 25 the payment failed and its error is shown.
 */
class GiftVoucherCheckoutEvents(val fragment: GiftVoucherCheckoutFragment, val kind: Int) :
    io.reactivex.rxjava3.functions.Consumer<Any> {
    /**
     * Any kind other than 22 is handled as an error event.
     */
    override fun accept(value: Any) {
        when (kind) {
            22 -> fragment.navigateSafeWithDefaults(
                R.id.giftVoucherCheckoutFragment, R.id.giftVoucherReceiptFragment,
                androidx.core.os.bundleOf(
                    "orderId" to ((value as? coffee.fore2.fore.data.model.PaymentResultModel)?.orderId ?: 0),
                    // The payment status page opens the method's payment page from this result.
                    "paymentResult" to (value as? coffee.fore2.fore.data.model.PaymentResultModel),
                    "backToFragmentId" to R.id.giftVoucherMainFragment
                )
            )
            else -> {
                // If the fragment is detached, the event is dropped without a toast. A value that
                // is not an EndpointError throws ClassCastException at the cast below.
                val context = fragment.context ?: return
                coffee.fore2.fore.uiparts.ForeToast.createWarningToast(context)
                    .showError(value as coffee.fore2.fore.network.EndpointError)
            }
        }
    }
}
