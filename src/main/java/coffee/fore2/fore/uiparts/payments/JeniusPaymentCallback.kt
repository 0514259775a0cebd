/*
 * Builds JSON from the cash tag held in JeniusHandler, not from the string passed to invoke, and
 * hands it to the Jenius checkout payment view on every call.
 */
package coffee.fore2.fore.uiparts.payments

import coffee.fore2.fore.data.repository.payments.JeniusHandler
import coffee.fore2.fore.network.EndpointError
import org.json.JSONObject

class JeniusPaymentCallback(private val jeniusPayment: CheckoutPaymentJenius) : (Boolean, String?, EndpointError?) -> Unit {
    override fun invoke(isSuccess: Boolean, jenius: String?, error: EndpointError?) {
        val jeniusJsonObject = JSONObject().apply {
            JeniusHandler.cashTag.also { cashTag ->
                put("jenius_cashtag", cashTag)
            }
        }

        jeniusPayment.setData(jeniusJsonObject)
    }
}
