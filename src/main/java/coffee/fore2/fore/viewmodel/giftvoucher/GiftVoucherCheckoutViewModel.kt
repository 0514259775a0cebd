/*
 * Drives gift voucher checkout by copying cart, points, payment flag and order data from
 * GiftVoucherRepository into LiveData, submitting the cart to refresh that data, and running
 * payment. Two mediators build the summary rows and the final price from cartOrder, so every new
 * order value set by reloadCart or submitLocalCart updates both. Failures reach the cartErrors and
 * paymentErrors subjects, and successful payments reach paymentResults. The loading flag is raised
 * around each repository call and gates isPayable.
 */
package coffee.fore2.fore.viewmodel.giftvoucher

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import app.format.CurrencyConfig
import coffee.fore2.fore.utils.FormatUtils

import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CartOrderModel
import coffee.fore2.fore.data.model.PaymentResultModel
import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherCartItemModel
import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherCartModel
import coffee.fore2.fore.data.repository.GiftVoucherRepository
import coffee.fore2.fore.data.repository.LanguageRepository
import coffee.fore2.fore.network.EndpointError

import app.appsflyer.AnalyticsTracker
import app.appsflyer.trackPurchase

import io.reactivex.rxjava3.subjects.PublishSubject

import coffee.fore2.fore.data.model.LocalizedText


import coffee.fore2.fore.viewmodel.payments.PaymentProcessor
import coffee.fore2.fore.viewmodel.*

import coffee.fore2.fore.screens.AppUtils

import models.SummaryItemModel

class GiftVoucherCheckoutViewModel(application: Application) : AndroidViewModel(application) {

    private val context = getApplication<Application>().baseContext

    /**
     * These labels are resolved once when the view model is built, so a language change while it
     * lives does not update them.
     */
    private val priceLabel = context.getString(R.string.harga)
    private val discountLabel = context.getString(R.string.potongan_fore_point)
    private val minusSign = context.getString(R.string.minus_sign)
    private val totalLabel = context.getString(R.string.total_pembayaran)

    /**
     * PublishSubject does not replay, so an error emitted before a screen subscribes is lost.
     */
    val cartErrors: PublishSubject<EndpointError> = PublishSubject.create()
    val paymentResults: PublishSubject<PaymentResultModel> = PublishSubject.create()
    val paymentErrors: PublishSubject<EndpointError> = PublishSubject.create()

    /**
     * Cleared by every reloadCart and set only in PaymentProcessor's success callback.
     */
    var paymentId: String? = null

    /**
     * Starts as false rather than null, which the !! in isPayable relies on.
     */
    private val loadingData = MutableLiveData(false)
    val loading: MutableLiveData<Boolean>
        get() = loadingData


    private val cartItemData = MutableLiveData(GiftVoucherCartItemModel())
    val cartItem: MutableLiveData<GiftVoucherCartItemModel>
        get() = cartItemData

    private val pointsData = MutableLiveData(0)
    val pointsLive: MutableLiveData<Int>
        get() = pointsData

    private val paymentFlagData: MutableLiveData<Boolean> = MutableLiveData(false)
    val paymentFlag: MutableLiveData<Boolean>
        get() = paymentFlagData


    private val cartOrderData = MutableLiveData<CartOrderModel>()
    val cartOrder: MutableLiveData<CartOrderModel>
        get() = cartOrderData
    val summaryItems: MediatorLiveData<List<SummaryItemModel>> = MediatorLiveData<List<SummaryItemModel>>().apply {
        addSource(cartOrder) { cart ->
            val orderPrice = cart.orderPrice

            val list = mutableListOf<SummaryItemModel>()

            // For example, amount 50000 and discount 10000 give a price row of 40000. The row is
            // skipped when the subtotal is zero or negative.
            val subtotal = orderPrice.amount - orderPrice.discount

            if (subtotal > 0) {
                list.add(SummaryItemModel(
                    tag = "",
                    leftText = priceLabel,
                    rightText = CurrencyConfig.formatPrice(null, subtotal)
                ))
            }

            // This row appears only when points were used. It is shown in red with the minus sign
            // prefixed.
            if (cart.usedPoints > 0) {
                list.add(
                    SummaryItemModel(
                        tag = "",
                        leftText = discountLabel,
                        rightText = FormatUtils.formatPoints(context, cart.usedPoints, "$minusSign "),
                        rightColorId = R.color.colorRed
                    )
                )
            }

            // The total row is always added, even when both earlier rows are skipped, so the list
            // is never empty.
            list.add(
                SummaryItemModel(
                    tag = "",
                    leftText = totalLabel,
                    rightText = CurrencyConfig.formatPrice(null, cart.getFinalPrice(false)),
                    leftStyleId = R.style.PoppinSemiBold,
                    leftColorId = R.color.colorGreen,
                    rightStyleId = R.style.PoppinSemiBold,
                    rightColorId = R.color.colorGreen
                )
            )

            summaryItems.setValue(list)
        }
    }

    /**
     * Carries the same final price as the total row, unformatted, for observers that need the
     * number.
     */
    val totalPrice = MediatorLiveData<Double>().apply {
        addSource(cartOrder) { cart ->
            this.setValue(cart.getFinalPrice(false))
        }
    }

    /**
     * Fills the LiveData from the repository snapshot. cartOrder is set last, which recomputes
     * both mediators.
     */
    fun reloadCart() {
        paymentId = null
        val cartInfo = GiftVoucherRepository.getCartData()
        cartItemData.setValue(cartInfo.item)
        pointsData.setValue(cartInfo.points)
        paymentFlagData.setValue(cartInfo.paymentFlag)
        cartOrderData.setValue(GiftVoucherRepository.getOrderData())
    }

    /**
     * Shows the local snapshot at once, then submits the repository's own cart (localCart is
     * null). It reloads only on success. On failure the error goes to cartErrors and the first
     * snapshot stays.
     */
    fun initData() {
        reloadCart()
        submitCart { success ->
            if (success) {
                reloadCart()
            }
        }
    }

    // Payable while not loading and the OVO3 cart, if any, allows it
    fun isPayable(): Boolean {
        return !loadingData.value!! && (cartOrderData.value?.payment?.ovo3?.isValid ?: true)
    }

    fun payCart() {
        // Loading stays true until the repository's pay callback runs. The last step of that
        // callback resets it in every branch.
        loadingData.setValue(true)

        GiftVoucherRepository.pay { result, error ->
            if (result != null) {
                // Clear Cart
                GiftVoucherRepository.initCart()
                // The reset cart is submitted with an empty callback, so its outcome is neither
                // awaited nor checked.
                val cartItem = GiftVoucherRepository.cartData
                GiftVoucherRepository.submitCartWithoutSummary(cartItem) { _, _ -> }

                // Tracker
                val cartInfo = GiftVoucherRepository.getCartData()

                AnalyticsTracker.trackPurchase(
                    result.orderId,
                    CurrencyConfig.currencyCode,
                    cartInfo.storeId,
                    result.amount,
                    "",
                    cartInfo.type.getValueString(),
                    cartInfo.points,
                    "",
                    result.amount
                )

                // Payment Flow
                PaymentProcessor.processPayment(
                    pointsData.value!!,
                    result,
                    { paymentInfo ->
                        paymentId = paymentInfo.id
                        // paymentId is assigned before paymentResults emits, so subscribers can
                        // read it while handling the result.
                        paymentResults.onNext(result)
                    },
                    { paymentError ->
                        if (paymentError != null) {
                            paymentErrors.onNext(paymentError)
                        } else {
                            // A null error is replaced by a generic localized message, sent to
                            // paymentErrors through AppUtils.emitError.
                            val value = context.getString(R.string.terjadi_masalah)
                            val errorText = LocalizedText(value)
                            errorText.setText(value)
                            AppUtils.emitError("", errorText, errorText.getText(LanguageRepository.currentLanguage),
                                paymentErrors)
                        }
                    })

            } else if (error != null) {
                // The repository's error is forwarded unchanged when no result came back.
                paymentErrors.onNext(error)
            } else {
                // When neither a result nor an error arrives, a generic EndpointError is built and
                // emitted directly.
                val value = context.getString(R.string.terjadi_masalah)
                val errorText = LocalizedText(value)
                errorText.setText(value)
                paymentErrors.onNext(
                    EndpointError("", errorText, errorText.getText(LanguageRepository.currentLanguage))
                )
            }
            // Clearing loading here is not tied to PaymentProcessor's callbacks.
            loadingData.setValue(false)
        }
    }

    /**
     * A null localCart lets the repository submit its stored cart. The callback gets the success
     * flag only after loading is cleared and any error has been emitted.
     */
    fun submitCart(
        localCart: GiftVoucherCartModel? = null,
        callback: ((isSuccess: Boolean) -> Unit)?
    ) {
        loadingData.setValue(true)
        GiftVoucherRepository.submitCart(localCart) { isSuccess, error ->
            loadingData.setValue(false)
            if (!isSuccess) {
                if (error != null) {
                    cartErrors.onNext(error)
                } else {
                    val value = context.getString(R.string.terjadi_kesalahan_coba_lagi)
                    val errorText = LocalizedText(value)
                    errorText.setText(value)
                    AppUtils.emitError("", errorText, errorText.getText(LanguageRepository.currentLanguage),
                        cartErrors)
                }
            }
            // The callback runs for both outcomes, so callers must check the flag.
            callback?.invoke(isSuccess)
        }
    }

    /**
     * On success only points and order are refreshed, so cartItem, paymentFlag and paymentId keep
     * their values. On failure a full reloadCart restores the repository state.
     */
    fun submitLocalCart(
        localCart: GiftVoucherCartModel,
        callback: ((isSuccess: Boolean) -> Unit)?
    ) {
        submitCart(localCart) { isSuccess ->
            if (isSuccess) {
                pointsData.setValue(GiftVoucherRepository.getCartData().points)
                cartOrderData.setValue(GiftVoucherRepository.getOrderData())
            } else {
                reloadCart()
            }
            callback?.invoke(isSuccess)
        }
    }
}
