package coffee.fore2.fore.screens.payments

import org.json.JSONObject

/**
 * The blu account-link session ("dorm") the server opens for a phone number: the values the blu
 * link screen hands back to BluHandler.createDorm to finish linking.
 */
data class CreateWalletDormResponse(
    val partnerTxId: String,
    val paymentXid: String,
    val paymentToken: String,
    val orderAmount: Double
) {
    companion object {
        /** Reads the payload of blu/generate_dorm. */
        @JvmStatic
        fun fromJson(json: JSONObject) = CreateWalletDormResponse(
            json.optString("partner_tx_id"),
            json.optString("payment_xid"),
            json.optString("payment_token"),
            json.optDouble("order_amount", 0.0)
        )
    }
}
