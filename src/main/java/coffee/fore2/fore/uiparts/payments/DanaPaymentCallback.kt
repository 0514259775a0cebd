/*
 * Completion callback that reads the current DANA balance and link state from DanaHandler and
 * pushes them as JSON to the DANA checkout payment view, without checking isSuccess or error.
 */
package coffee.fore2.fore.uiparts.payments

import coffee.fore2.fore.data.repository.payments.DanaHandler
import coffee.fore2.fore.network.EndpointError
import org.json.JSONObject

class DanaPaymentCallback(private val danaPayment: CheckoutPaymentDANA) : (Boolean, EndpointError?) -> Unit {
    override fun invoke(isSuccess: Boolean, error: EndpointError?) {
        danaPayment.let { dana ->
            val danaJsonObject = JSONObject().apply {
                DanaHandler.getBalance().also { danaBalance ->
                    put("dana_balance", danaBalance)
                }

                DanaHandler.isLinked().also {
                    put("is_dana_connected", it)
                }
            }

            dana.setData(danaJsonObject)
        }
    }
}
