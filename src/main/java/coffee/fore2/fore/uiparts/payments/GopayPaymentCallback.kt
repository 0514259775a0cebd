/*
 * Completion callback that gathers GoPay wallet and paylater state from GopayHandler into one JSON
 * object and passes it to the GoPay checkout payment view; the success flag and error are not
 * consulted.
 */
package coffee.fore2.fore.uiparts.payments

import coffee.fore2.fore.data.model.payment.GopayPaymentOptionModel
import coffee.fore2.fore.data.repository.payments.GopayHandler
import coffee.fore2.fore.network.EndpointError
import org.json.JSONObject

class GopayPaymentCallback(private val gopayPayment: CheckoutPaymentGopay) : (Boolean, EndpointError?) -> Unit {
    override fun invoke(isSuccess: Boolean, error: EndpointError?) {
        gopayPayment.let { gopay ->
            val gopayJsonObject = JSONObject().apply {
                GopayHandler.getWalletBalance().also { walletBalance ->
                    put("gopay_balance", walletBalance)
                }

                GopayHandler.isEnabled().also {
                    put("is_gopay_connected", it)
                }

                // Paylater connection and balance both come from this single read of the option
                // model, so the two keys describe the same snapshot.
                val paylaterData: GopayPaymentOptionModel = GopayHandler.paylaterOption

                paylaterData.active.also {
                    put("is_paylater_connected", it)
                }

                paylaterData.balance.value.also {
                    put("paylater_balance", it)
                }

                put("is_paylater_enabled", false)
            }

            gopay.setData(gopayJsonObject)
        }
    }
}
