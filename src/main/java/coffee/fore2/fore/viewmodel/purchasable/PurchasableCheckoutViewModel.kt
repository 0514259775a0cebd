/*
 * Drives the checkout screen for one purchasable cart, mirroring the cart and price summary held
 * by PurchasableRepository into LiveData. Cart submissions and payment run through the repository,
 * and their outcomes reach the UI through the loading flag and the PublishSubject error and
 * success streams. Whenever the order summary changes, the init block derives the summary rows and
 * the total price from it. resetState re-reads repository state, and it is used both to start up
 * and to undo local edits after a failed submit.
 */
package coffee.fore2.fore.viewmodel.purchasable

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.format.CurrencyConfig
import coffee.fore2.fore.utils.FormatUtils
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.LocalizedText
import coffee.fore2.fore.data.model.PaymentResultModel
import coffee.fore2.fore.data.model.purchasable.PurchasableCartItemModel
import coffee.fore2.fore.data.model.purchasable.PurchasableCartModel
import coffee.fore2.fore.data.repository.LanguageRepository
import coffee.fore2.fore.data.repository.PurchasableRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.viewmodel.payments.PaymentProcessor
import io.reactivex.rxjava3.subjects.PublishSubject
import models.SummaryItemModel
import pricing.CartPriceSummary

class PurchasableCheckoutViewModel constructor(application: Application) :
    AndroidViewModel(application) {

    companion object {

        /**
         * Finishes every cart submission by clearing the loading flag. On failure it emits the
         * endpoint error, or a generic localized error when there is none. It then passes the
         * success flag to the optional callback in both cases, so that callback runs after any
         * error has been published.
         */
        private class SubmitCartCallback(
            private val model: PurchasableCheckoutViewModel,
            private val callback: ((Boolean) -> Unit)?
        ) : (Boolean, EndpointError?) -> Unit {
            override fun invoke(isSuccess: Boolean, endpointError: EndpointError?) {
                model.loadingData.value = false
                if (!isSuccess) {
                    endpointError?.let { model.submitErrors.onNext(it) }
                        ?: run {
                            val message = model.context.getString(R.string.terjadi_kesalahan_coba_lagi)
                            val text = LocalizedText()
                            text.setText(message)
                            model.submitErrors.onNext(
                                EndpointError("", text, text.getText(LanguageRepository.currentLanguage))
                            )
                        }
                }
                callback?.invoke(isSuccess)
            }
        }
    }

    /**
     * Labels are resolved once when the view model is built and reused on every summary rebuild.
     */
    private val context = getApplication<Application>().baseContext
    private val priceLabel = context.getString(R.string.harga)
    private val pointDiscountLabel = context.getString(R.string.potongan_fore_point)
    private val minusSign = context.getString(R.string.minus_sign)
    private val totalLabel = context.getString(R.string.total_pembayaran)

    /**
     * PublishSubject streams deliver only events emitted after a subscriber attaches, so no
     * earlier error is replayed.
     */
    val submitErrors = PublishSubject.create<EndpointError>()
    val paymentSuccess = PublishSubject.create<PaymentResultModel>()
    val paymentErrors = PublishSubject.create<EndpointError>()
    /**
     * Set once a processed payment succeeds, and cleared by resetState.
     */
    var paymentId: String? = null

    private val cartItemData = MutableLiveData<PurchasableCartItemModel>()
    val cartItem: MutableLiveData<PurchasableCartItemModel>
        get() = cartItemData

    private val quantityCount = MutableLiveData(0)
    val quantity: MutableLiveData<Int>
        get() = quantityCount

    private val usePointsData = MutableLiveData(false)
    val usePoints: MutableLiveData<Boolean>
        get() = usePointsData

    private val orderData = MutableLiveData<CartPriceSummary>()
    val order: MutableLiveData<CartPriceSummary>
        get() = orderData

    private val loadingData = MutableLiveData(false)
    val isLoading: MutableLiveData<Boolean>
        get() = loadingData

    /**
     * Rebuilt on every orderData change, in a fixed order: an optional price row, an optional
     * point-discount row, then the total row, which is always added.
     */
    val summaryItems = MediatorLiveData<List<SummaryItemModel>>()
    val totalPrice = MediatorLiveData<Double>()

    init {
        summaryItems.addSource(orderData) {
            val grossTotal = it.price
            val pointDiscount = it.pointDiscount
            val netTotal = it.totalPayment
            val list = mutableListOf<SummaryItemModel>()
            // The price row is only shown when there is a price
            priceLabel
                .let { if (grossTotal > 0) it else return@let null }
                ?.let {
                    val value = "${CurrencyConfig.formatPrice(null, grossTotal)}"

                    SummaryItemModel(
                        tag = "",
                        leftText = it,
                        leftStyleId = R.style.JakartaMedium,
                        leftColorId = R.color.colorDark,
                        leftSize = 12f,
                        rightText = value,
                        rightStyleId = R.style.JakartaMedium,
                        rightColorId = R.color.colorDark,
                        rightSize = 12f
                    )
                }
                ?.also { list.add(it) }
            // Example: price 50000, pointDiscount 5000 and totalPayment 45000 give three rows.
            // With price 0 and no discount, only the total row remains.
            if (pointDiscount > 0) {
                // The points are prefixed with the minus sign and a space to show a deduction.
                val value =
                    FormatUtils.formatPoints(
                        context,
                        pointDiscount,
                        StringBuilder()
                            .append(minusSign)
                            .append(' ')
                            .toString()
                    )
                SummaryItemModel(
                    tag = "",
                    leftText = pointDiscountLabel,
                    leftStyleId = R.style.JakartaMedium,
                    leftColorId = R.color.colorDark,
                    leftSize = 12f,
                    rightText = value,
                    rightStyleId = R.style.JakartaMedium,
                    rightColorId = R.color.colorLightGreen5,
                    rightSize = 12f
                )
                    .let {
                        list.add(it)
                    }
            }
            val value = "${CurrencyConfig.formatPrice(null, netTotal)}"

            SummaryItemModel.createTotal(
                totalLabel,
                value,
                false
            ).also { list.add(it) }
            summaryItems.value = list
        }
        // Follows totalPayment directly, independent of the summary rows.
        totalPrice.addSource(orderData) { totalPrice.value = it.totalPayment }
    }

    /**
     * Builds the cart sent for payment. Quantity, selection and item come from the repository
     * cart, but usePoint is replaced by the screen's toggle, defaulting to false when it is unset.
     */
    fun buildCartModel(): PurchasableCartModel {
        val repository = PurchasableRepository
        // Work on a copy so the repository cart is left untouched
        val cart = repository.cart
        val item = cart.cartItem
        return PurchasableCartModel(
            cart.quantity,
            cart.usePoint,
            cart.isSelected,
            PurchasableCartItemModel(item.id, item.packageName, item.price, item.amount)
        )
            .apply {
                usePoint = usePointsData.value ?: false
            }
    }

    /**
     * Replaces all screen state with the repository's current cart and order, discarding local
     * edits, and forgets any previous paymentId.
     */
    fun resetState() {
        paymentId = null
        val repository = PurchasableRepository
        cartItemData.value = repository.cart.cartItem
        quantityCount.value = repository.cart.quantity
        usePointsData.value = repository.cart.usePoint
        orderData.value = repository.order
    }

    /**
     * Shows the stored cart at once, then resubmits it. Only a successful submit reloads state,
     * while a failure is reported only through submitErrors.
     */
    fun initData() {
        resetState()
        submitCart(this) {
            if (it) {
                resetState()
            }
        }
    }

    /**
     * Payment is blocked while loading, or when ovo3 is explicitly disabled. A missing payment or
     * ovo3 does not block. loadingData starts as false, so the !! holds unless null is assigned.
     */
    fun canPay(): Boolean {
        return !(
            (loadingData.value!!) ||
                (orderData.value?.payment?.ovo3?.isEnabled == false)
            )
    }

    /**
     * The loading flag is set before the request and cleared at the end of the repository
     * callback, once PaymentProcessor.process has returned.
     */
    fun payCart() {
        loadingData.value = true
        val cartItem = buildCartModel()
        PurchasableRepository.payCart(cartItem) { success, paymentResultModel, endpointError ->
            if (success) {
                paymentResultModel?.let { result ->
                    PurchasableRepository.cart = PurchasableCartModel()
                    PaymentProcessor.process(
                        quantity.value!!,
                        result,
                        {
                            paymentId = it.paymentId
                            paymentSuccess.onNext(result)
                        },
                        { error ->
                            error?.let { paymentErrors.onNext(it) } ?: run {
                                val message = context.getString(R.string.terjadi_masalah)
                                val text = LocalizedText()
                                text.setText(message)
                                paymentErrors.onNext(
                                    EndpointError("", text, text.getText(LanguageRepository.currentLanguage))
                                )
                            }
                        }
                    )
                } ?: run {
                    val message = context.getString(R.string.terjadi_masalah)
                    val text = LocalizedText()
                    text.setText(message)
                    paymentErrors.onNext(
                        EndpointError("", text, text.getText(LanguageRepository.currentLanguage))
                    )
                }
            } else {
                // A failed payment forwards the endpoint error, or the generic message when there
                // is none.
                endpointError?.let { paymentErrors.onNext(it) } ?: run {
                    val message = context.getString(R.string.terjadi_masalah)
                    val text = LocalizedText()
                    text.setText(message)
                    paymentErrors.onNext(
                        EndpointError("", text, text.getText(LanguageRepository.currentLanguage))
                    )
                }
            }
            loadingData.value = false
        }
    }

    /**
     * On success, only quantity and order are refreshed from the repository; cartItem and
     * usePoints keep their local values. On failure, everything is rolled back to repository
     * state. SubmitCartCallback has already cleared loading and emitted any error before this
     * callback runs.
     */
    fun submitLocalCart(localCart: PurchasableCartModel, function: ((Boolean) -> Unit)?) {
        val callback: (Boolean) -> Unit = { success: Boolean ->
            if (success) {
                quantityCount.value = PurchasableRepository.cart.quantity
                orderData.value = PurchasableRepository.order
            } else {
                resetState()
            }
            function?.invoke(success)
        }
        loadingData.value = true
        PurchasableRepository.submitCart(localCart, SubmitCartCallback(this, callback))
    }

    /**
     * Passes null instead of a local cart to the repository, unlike submitLocalCart.
     */
    private fun submitCart(model: PurchasableCheckoutViewModel, function: ((Boolean) -> Unit)?) {
        model.loadingData.value = true
        PurchasableRepository.submitCart(null, SubmitCartCallback(model, function))
    }
}
