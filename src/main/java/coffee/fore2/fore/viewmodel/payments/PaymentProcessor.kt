package coffee.fore2.fore.viewmodel.payments

import coffee.fore2.fore.data.model.PaymentResultModel
import coffee.fore2.fore.network.EndpointError

/**
 * Takes a paid order's result and finds what the app must open next: the wallet deeplink or
 * payment page the backend returned (OVO, blu, LinkAja, ShopeePay, GoPay, Stripe, PayNow, DOKU,
 * or a QR string). A blu error in the result is reported through onError.
 */
object PaymentProcessor {

    /**
     * What processing gave: the payment method it was for and the link or QR data to open (null if
     * none); the screens keep that data as the payment's id.
     */
    data class Result(val paymentMethodId: Int, val data: String?) {
        val paymentId: String? get() = data
        val id: String? get() = data
    }

    fun process(
        paymentMethodId: Int,
        result: PaymentResultModel,
        onSuccess: (Result) -> Unit,
        onError: (EndpointError?) -> Unit
    ) {
        if (result.bluError != null) {
            onError(result.bluError)
            return
        }
        val data = listOf(
            result.ovoUrlPay, result.bluDeeplink, result.linkajaDeepLink, result.shopeeDeepLink,
            result.shopeeDeepLinkUrl, result.gopayDeepLinkUrl, result.shopeeUrlPay, result.stripeDeeplink,
            result.payNowDeeplink, result.dokuDeepLink, result.qrString
        ).firstOrNull { !it.isNullOrBlank() }
        onSuccess(Result(paymentMethodId, data))
    }

    fun processPayment(
        paymentMethodId: Int,
        result: PaymentResultModel,
        onSuccess: (Result) -> Unit,
        onError: (EndpointError?) -> Unit
    ) = process(paymentMethodId, result, onSuccess, onError)
}
