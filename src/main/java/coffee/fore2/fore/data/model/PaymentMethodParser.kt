/*
 * Maps a payment-method JSON object to a PaymentMethodModel. Numeric flags become booleans, and
 * the subscription status string becomes both a boolean and an enum.
 */
package coffee.fore2.fore.data.model

import coffee.fore2.fore.utils.parseDateInto
import java.util.Calendar
import org.json.JSONObject

object PaymentMethodParser {
    fun parsePaymentMethod(data: JSONObject): PaymentMethodModel {
        val id = data.optInt("pymtd_id", 0)
        val name = data.optString("pymtd_name")
        val code = data.optString("pymtd_code")
        val desc = data.optString("pymtd_desc")
        val order = data.optInt("pymtd_order")
        val label = data.optString("pymtd_label")
        val img = data.optString("pymtd_img")
        val altImg = data.optString("pymtd_alt_img")
        // These flags are true only when the value is exactly 1. A missing key reads as 0, so it
        // gives false, and a value of 2 also gives false.
        val isDefault = data.optInt("default_pymtd") == 1
        val isSubscriptionActive = data.optString("pymtd_subscr_status") == "active"
        val isNew = data.optInt("is_new") == 1
        val isShown = data.optInt("ui_exposure", 0) == 1
        val userUpdatedDate = Calendar.getInstance().apply {
            parseDateInto(data.optString("updated_date"), "yyyy-MM-dd HH:mm:ss")
        }
        // The same status string is looked up in typeValue. A key that is missing or absent from
        // the map falls back to INACTIVE.
        val subscribeStatus = PaymentMethodModel.SubscribeStatus.typeValue[data.optString("pymtd_subscr_status")]
                ?: PaymentMethodModel.SubscribeStatus.INACTIVE
        return PaymentMethodModel(
            id, name, code, desc, order, label,
            img, altImg,
            isDefault, isSubscriptionActive, isNew,
            isShown,
            userUpdatedDate,
            subscribeStatus
        )
    }
}
