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
        val ovoData = data.optJSONObject("ovo_cart_data")?.let { parseOvoCart(it) }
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

    /** Reads an OVO cart block ("ovo_cart_data", also what the OVO view gets in its data). */
    @JvmStatic
    fun parseOvoCart(json: JSONObject): OVO3CartModel = OVO3CartModel(
        json.optDouble("user_cash", 0.0),
        json.optInt("user_points"),
        json.optInt("cash_cost"),
        json.optInt("points_cost"),
        json.optBoolean("available"),
        json.optBoolean("user_connected"),
        json.optBoolean("is_sufficient"),
        json.optBoolean("service_connected"),
        json.optBoolean("cash_connected"),
        json.optBoolean("point_connected"),
        json.optBoolean("payment_status")
    )
}
