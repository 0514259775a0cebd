package utils

import coffee.fore2.fore.data.model.CartOrderPaymentModel
import coffee.fore2.fore.data.model.payment.OVO3CartModel
import coffee.fore2.fore.data.model.payment.ShopeeCartModel
import org.json.JSONObject

/**
 * Reads the payment part of a checkout answer: the total, the OVO points flag and the optional
 * OVO and Shopee blocks, under the keys the payment views read ("ovo_cart_data",
 * "shopee_checkout_data").
 */
object CartOrderPaymentParser {
    @JvmStatic
    fun parseCartOrderPayment(data: JSONObject): CartOrderPaymentModel {
        val ovoData = data.optJSONObject("ovo_cart_data")?.let {
            OVO3CartModel(
                it.optDouble("user_cash", 0.0),
                it.optInt("user_points"),
                it.optInt("cash_cost"),
                it.optInt("points_cost"),
                it.optBoolean("available"),
                it.optBoolean("user_connected"),
                it.optBoolean("is_sufficient"),
                it.optBoolean("service_connected"),
                it.optBoolean("cash_connected"),
                it.optBoolean("point_connected"),
                it.optBoolean("payment_status")
            )
        }
        val shopeeData = data.optJSONObject("shopee_checkout_data")?.let {
            ShopeeCartModel(
                it.optBoolean("service_connected"),
                it.optBoolean("user_connected"),
                it.optDouble("user_balance", 0.0),
                it.optDouble("balance_cost", 0.0),
                it.optBoolean("is_sufficient"),
                it.optBoolean("available"),
                it.optDouble("user_spay_later_balance", 0.0),
                it.optBoolean("is_paylater", false)
            )
        }
        return CartOrderPaymentModel(
            data.optDouble("uor_total", 0.0),
            data.optBoolean("ovo_points"),
            ovoData,
            shopeeData
        )
    }
}
