/*
 * Builds a JSON object from the Blu lookup result and hands it to the Blu checkout payment view,
 * whatever the success flag or error.
 */
package coffee.fore2.fore.uiparts.payments

import coffee.fore2.fore.network.EndpointError
import org.json.JSONObject

class BluPaymentCallback(private val bluPayment: CheckoutPaymentBlu) : (Boolean, String?, EndpointError?) -> Unit {
    override fun invoke(isSuccess: Boolean, blu: String?, error: EndpointError?) {
        val bluJsonObject = JSONObject().apply {
            // With a null number the object stays empty, and setData still receives it.
            blu?.let {
                put("blu_number", blu)
            }
        }

        bluPayment.setData(bluJsonObject)
    }
}
