/*
 * Holds a payment cart's connection, balance, cost, sufficiency, availability and pay-later state
 * as a Parcelable that can be written out as JSON.
 */
package coffee.fore2.fore.data.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class ShopeeCartModel(

    val serviceConnected: Boolean,

    val userConnected: Boolean,

    val userBalance: Double,

    val balanceCost: Double,

    val isSufficient: Boolean,

    val available: Boolean,

    val sPaylaterBalance: Double,

    var isPaylater: Boolean,

    ) : Parcelable {

    /**
     * Builds a new object on each call with snake_case keys; sPaylaterBalance goes under
     * user_spay_later_balance, and isPaylater is read at call time.
     */
    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("service_connected", serviceConnected)
            put("user_connected", userConnected)
            put("user_balance", userBalance)
            put("balance_cost", balanceCost)
            put("is_sufficient", isSufficient)
            put("available", available)
            put("user_spay_later_balance", sPaylaterBalance)
            put("is_paylater", isPaylater)
        }
    }
}
