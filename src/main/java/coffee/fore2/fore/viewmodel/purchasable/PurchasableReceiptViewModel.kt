/*
 * Shows one purchasable order on a receipt and turns it into payment summary rows. The order
 * LiveData is the single input. It starts as an empty model, may be filled from the repository
 * cache and then from the network by fetchOrderById, and is replaced again after
 * requestCancelOrder. Every new order value makes the mediator rebuild the whole row list, so
 * screens only observe items.
 */
package coffee.fore2.fore.viewmodel.purchasable

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.format.CurrencyConfig
import coffee.fore2.fore.utils.FormatUtils
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.LocalizedText
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel
import coffee.fore2.fore.data.repository.LanguageRepository
import coffee.fore2.fore.data.repository.PurchasableRepository
import coffee.fore2.fore.network.EndpointError
import errors.ErrorCodes
import coffee.fore2.fore.viewmodel.localize
import models.SummaryItemModel

/**
 * Holds the purchasable order shown on the receipt and derives its summary rows:
 * Harga (when positive), Potongan Fore Point (when positive) and Total Pembayaran.
 */
class PurchasableReceiptViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Label strings are resolved once here and reused on every rebuild of the rows.
     */
    private val context: Context = application.applicationContext
    private val priceLabel = context.getString(R.string.harga)
    private val pointDiscountLabel = context.getString(R.string.potongan_fore_point)
    private val minusSign = context.getString(R.string.minus_sign)
    private val totalPaymentLabel = context.getString(R.string.total_pembayaran)

    /**
     * Starting with a default model lets the mediator build rows before any fetch has finished.
     */
    private val mutableOrder = MutableLiveData(PurchasableOrderModel())
    @get:JvmName("getOrder")
    val order: MutableLiveData<PurchasableOrderModel> = mutableOrder

    val items: MediatorLiveData<List<SummaryItemModel>> = MediatorLiveData<List<SummaryItemModel>>()

    init {
        // Runs on each order value and rebuilds the list from scratch, so rows never pile up
        // across updates.
        items.addSource(order) { model ->
            val built = mutableListOf<SummaryItemModel>()
            // The price row shows subtotal minus discount. With subtotal 30000 and discount 5000
            // it reads 25000; a discount equal to the subtotal gives 0, and the row is left out.
            val hargaAmount = model.subtotal - model.discount
            if (hargaAmount > 0) {
                built += SummaryItemModel(
                    tag = "",
                    leftText = priceLabel,
                    rightText = CurrencyConfig.formatPrice(null, hargaAmount.toDouble()),
                )
            }

            // Fore point use shows as a red row prefixed by the minus sign and a space, and only
            // when points were spent.
            val pfpDiscount = model.pointTotal
            if (pfpDiscount > 0) {
                built += SummaryItemModel(
                    tag = "",
                    leftText = pointDiscountLabel,
                    rightText = FormatUtils.formatPoints(
                        context, pfpDiscount, "$minusSign ",
                    ),
                    rightColorId = R.color.colorRed,
                )
            }

            // The total row is always added last, in green semibold on both sides, even when the
            // total is zero.
            built += SummaryItemModel(
                tag = "",
                leftText = totalPaymentLabel,
                rightText = CurrencyConfig.formatPrice(null, model.total.toDouble()),
                leftStyleId = R.style.PoppinSemiBold,
                leftColorId = R.color.colorGreen,
                rightStyleId = R.style.PoppinSemiBold,
                rightColorId = R.color.colorGreen,
            )

            items.value = built
        }
    }

    private var isFetchingOrder = false

    /**
     * Re-entrancy-guarded fetch that first seeds `order` from the cache, then
     * requests the order and replaces `order` with the result.
     */
    fun fetchOrderById(
        orderId: Int,
        completion: (() -> Unit)? = null,
    ) {
        // A call made while a request is in flight does not wait: its completion runs at once with
        // no new data.
        if (isFetchingOrder) {
            completion?.invoke(); return
        }
        // Showing the cached order first means observers can see two values in turn: the cached
        // order, then the fetched one.
        PurchasableRepository.orderCache[orderId]?.let { cached ->
            mutableOrder.value = cached
        }
        isFetchingOrder = true
        PurchasableRepository.fetchOrder(orderId) { ok, model, error ->
            isFetchingOrder = false
            // On failure, or when ok comes back without a model, the order keeps its previous
            // value.
            if (ok && model != null) {
                mutableOrder.value = model
            } else if (!ok) {
                ErrorCodes.displayedErrorCodes.contains(error?.code)
            }
            completion?.invoke()
        }
    }

    private var isCancelling = false

    /**
     * Cancels the current order through [PurchasableRepository.cancelOrder] and
     * stores the returned order. Reports an error when no order id is loaded.
     */
    fun requestCancelOrder(
        onComplete: (ok: Boolean, error: EndpointError?) -> Unit,
    ) {
        // A missing order or an id of zero or less counts as not loaded. No request is sent, and
        // the caller gets an error with an empty code and the generic try-again message.
        val orderId = mutableOrder.value?.orderId ?: 0
        if (orderId <= 0) {
            isCancelling = false
            val message = context.getString(R.string.terjadi_kesalahan_coba_lagi)
            val text = LocalizedText()
            text.setDefault(message)
            onComplete(
                false,
                EndpointError("", text, text.localize(LanguageRepository.languageCode)),
            )
            return
        }
        isCancelling = true
        PurchasableRepository.cancelOrder(orderId) { ok, refreshed, error ->
            isCancelling = false
            // The returned order is stored before onComplete runs, whatever ok is, so observers
            // already see it when the caller is told.
            mutableOrder.value = refreshed
            onComplete(ok, error)
        }
    }

}
