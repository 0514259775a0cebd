/*
 * Completion callback that, only on success, fills the OVO checkout payment view with JSON holding
 * the user's OVO number.
 */
package coffee.fore2.fore.uiparts.payments

import android.content.Context
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.payments.OvoHandler
import coffee.fore2.fore.network.EndpointError
import org.json.JSONObject

class OvoPaymentCallback(
    private val context: Context,
    private val ovoPayment: CheckoutPaymentOVO,
) : (Boolean, EndpointError?) -> Unit {

    override fun invoke(isSuccess: Boolean, error: EndpointError?) {
        // On failure setData is not called, so the view keeps whatever data it had before.
        if (isSuccess) {
            // Without a stored OVO number, the R.string.aktifkan text goes under ovo_number in its
            // place.
            val ovoJsonObject = JSONObject().apply {
                (if (OvoHandler.hasOvoNumber()) OvoHandler.ovoNumber
                else context.getString(R.string.aktifkan)).also { number ->
                    put("ovo_number", number)
                }
            }

            ovoPayment.setData(ovoJsonObject)
        }
    }
}
