/*
 * Turns the answer to a payment call into one PaymentResultModel. Several fields read the same
 * JSON value, so each wallet gets its link from the same server field.
 */
package coffee.fore2.fore.data.repository

import api.ApiResponse
import coffee.fore2.fore.data.model.PaymentResultModel
import coffee.fore2.fore.network.EndpointError
import java.util.Calendar

/**
 * The answer to paying an order (uor_code, uor_id, uor_total, uor_queue, payment_countdown and the
 * wallet links: url_pay or redirect_url, deepLink, deepLink_url, shopee_url_pay, stripe_url,
 * qr_string); null when the call failed or sent no payload.
 */
internal object PaymentResultParser {

    fun parse(response: ApiResponse): PaymentResultModel? {
        // A failed call gives null even if the body has a payload, so callers cannot tell it apart
        // from a missing payload.
        if (!response.isSuccessful) return null
        val data = response.body.optJSONObject("payload") ?: return null
        // Read once and reused. The blu, linkaja, shopee, payNow and doku deep links all get this
        // value, and it is also stripe's fallback.
        val deepLink = data.optString("deepLink")
        val deepLinkUrl = data.optString("deepLink_url")
        // timePay is the time of parsing, not a server value. The countdown falls back to
        // payment_timeout, then to 0. An empty url_pay falls back to redirect_url, so {url_pay:
        // "", redirect_url: "r"} gives ovoUrlPay "r". bluError stays null unless blu_error is a
        // non-empty object.
        return PaymentResultModel(
            orderCode = data.optString("uor_code"),
            orderId = data.optInt("uor_id"),
            timePay = Calendar.getInstance(),
            orderTotal = data.optDouble("uor_total", 0.0),
            orderCounter = data.optString("uor_queue"),
            orderCountdown = data.optInt("payment_countdown", data.optInt("payment_timeout")),
            ovoUrlPay = data.optString("url_pay").ifEmpty { data.optString("redirect_url") },
            bluDeeplink = deepLink,
            bluReferenceId = data.optString("blu_reference_ID"),
            bluError = data.optJSONObject("blu_error")?.takeIf { it.length() != 0 }?.let { EndpointError.fromJson(it) },
            linkajaDeepLink = deepLink,
            shopeeDeepLink = deepLink,
            shopeeDeepLinkUrl = deepLinkUrl,
            gopayDeepLinkUrl = deepLinkUrl,
            shopeeUrlPay = data.optString("shopee_url_pay"),
            stripeDeeplink = data.optString("stripe_url").ifEmpty { deepLink },
            payNowDeeplink = deepLink,
            dokuDeepLink = deepLink,
            qrString = data.optString("qr_string"),
        )
    }
}
