/*
 * Holds one order for a gift voucher receipt screen and derives from it the first product, that
 * product's gift detail and the rows of a payment summary. Every write to the private order
 * LiveData feeds the three mediators, so the screen observes them rather than the order itself.
 * Loading publishes the locally cached order first and then replaces it with the server's detail.
 * Cancelling sends the current order's id and swaps in whatever order the server returns.
 */
package coffee.fore2.fore.viewmodel.giftvoucher

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.LocalizedText
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.repository.LanguageRepository
import coffee.fore2.fore.data.repository.OrderRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.viewmodel.utils.GiftReorderUtil

import app.wallet.ExperimentFlags

import app.format.CurrencyConfig

import models.SummaryItemModel

import coffee.fore2.fore.utils.FormatUtils

class GiftVoucherReceiptViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The labels are read once here, so the summary rows keep the text resolved when this
     * ViewModel was built.
     */
    private val context = application.baseContext

    private val priceLabel: String = context.getString(R.string.harga)
    private val pointDiscountLabel: String = context.getString(R.string.potongan_fore_point)
    private val minusSign: String = context.getString(R.string.minus_sign)
    private val totalPaymentLabel: String = context.getString(R.string.total_pembayaran)

    /**
     * Starts with a default order, so the mediators have a value to derive from before any fetch
     * completes.
     */
    private val _orderState = MutableLiveData<OrderModel>(OrderModel())
    private val orderSource: LiveData<OrderModel> = _orderState
    val productState = MediatorLiveData<OrderModel.Product>()
    val giftDetailState = MediatorLiveData<OrderModel.Product.GiftDetail>()
    val summaryRowsState = MediatorLiveData<List<SummaryItemModel>>()
    val giftReorderUtil = GiftReorderUtil()

    init {
        // Only the first product is shown, and an order with no products yields a blank product
        // rather than null.
        productState.addSource(orderSource) {
            productState.value = it.products.getOrNull(0) ?: OrderModel.Product()
        }
        giftDetailState.addSource(orderSource) {
            giftDetailState.value = it.products.getOrNull(0)?.giftDetail ?: OrderModel.Product.GiftDetail()
        }
        // The list is rebuilt from scratch on each order change: an optional price row, then an
        // optional point discount row, then the total row, which is always added.
        summaryRowsState.addSource(orderSource) {
            val result = ArrayList<SummaryItemModel>()

            val priceModel = it.price

            val currency = it.store.currency

            val labelPrice = priceLabel
            // The price row shows subtotal minus discount and is dropped when that is not above
            // zero. For example, a subtotal of 50000 with a discount of 50000 gives 0, so only the
            // points row, if any, and the total row remain.
            val totalPrice = priceModel.subtotal - priceModel.discount
            val totalPriceFormat = if (totalPrice > 0.0) CurrencyConfig.formatPrice(currency, totalPrice) else null

            val priceData = totalPriceFormat?.let { totalPriceFormatValue ->
                SummaryItemModel(
                    tag = "",
                    leftText = labelPrice,
                    rightText = totalPriceFormatValue
                )
            }

            if (priceData != null) {
                result.add(priceData)
            }

            val forePoint = it.pointUsed
            // Used points appear as a red row, formatted with the minus sign string plus a space
            // as prefix.
            if (forePoint > 0) {
                val labelDiscount = pointDiscountLabel
                val totalDiscount = FormatUtils.formatPoints(context, forePoint, "$minusSign ")

                result.add(SummaryItemModel(
                    tag = "",
                    leftText = labelDiscount,
                    rightText = totalDiscount,
                    rightColorId = R.color.colorRed
                ))
            }

            val labelTotal = totalPaymentLabel
            // The total comes straight from price.total rather than from the price row's figure,
            // and it is shown even when it is zero.
            val totalPriceData = CurrencyConfig.formatPrice(currency, it.price.total)

            result.add(
                SummaryItemModel(
                    tag = "",
                    leftText = labelTotal,
                    leftStyleId = R.style.PoppinSemiBold,
                    leftColorId = R.color.colorGreen,
                    rightText = totalPriceData,
                    rightStyleId = R.style.PoppinSemiBold,
                    rightColorId = R.color.colorGreen
                )
            )

            summaryRowsState.value = result
        }
    }

    /**
     * Guards against overlapping detail requests. A call made while one is in flight is ignored
     * entirely, and its callback is never run.
     */
    private var isFetching = false

    fun fetchOrderById(orderId: Int, callback: (() -> Unit)? = null) {
        if (!isFetching) {
            // get from repository first
            val lastOrder = OrderRepository.getOrderById(orderId)
            // The cached order is published at once, so the screen has data before the network
            // answers.
            lastOrder?.let {
                _orderState.value = it
            }

            isFetching = true
            // The flag is cleared before the result is handled, so the callback can start another
            // fetch.
            OrderRepository.getOrderDetail(orderId) { success, orderDetail, error ->
                isFetching = false

                if (success) {
                     orderDetail?.let {
                         _orderState.value = it
                         it.trackPurchase()
                     }
                } else {
                    ExperimentFlags.errorCodes.contains(error?.code)
                }

                // This runs on both success and failure, so callers should reread the observed
                // state rather than assume new data arrived.
                callback?.invoke()
            }
        }
    }

    private var isCancelling = false

    fun requestCancelOrder(callback: (Boolean, EndpointError?) -> Unit) {
        // Relies on the order already held. An order without a positive id fails locally, and no
        // request is sent.
        val order = orderSource.value
        val orderId = order?.id ?: 0

        if (orderId > 0) {
            isCancelling = true
            OrderRepository.requestCancelOrder(orderId) { success, orderData, error ->
                isCancelling = false
                // A returned order replaces the current one even when success is false.
                orderData?.let {
                    _orderState.value = it
                }

                callback.invoke(success, error)
            }
        } else {
            val canceled = false

            isCancelling = canceled

            // Builds a local error whose default text and current-language text are both the
            // message from R.string.terjadi_kesalahan_coba_lagi.
            val messageForDeveloper = context.getString(R.string.terjadi_kesalahan_coba_lagi)
            val text = LocalizedText().apply {
                default = messageForDeveloper
                set(messageForDeveloper)
            }

            val error = EndpointError("", text, text.getForLanguage(LanguageRepository.languageCode))
            callback(canceled, error)
        }
    }
}
