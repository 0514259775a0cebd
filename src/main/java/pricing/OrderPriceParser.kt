package pricing

import coffee.fore2.fore.data.model.OrderPriceModel
import org.json.JSONObject

/**
 * Reads an order's price block; the same parser also stands in app.parcel.util.TypefaceCompatBase.
 */
object OrderPriceParser {
    @JvmStatic
    fun parseOrderPrice(data: JSONObject): OrderPriceModel {
        var voucherName = ""
        var voucherPrice = 0.0
        val voucherObject = data.optJSONObject("voucher_package")
        // Without a voucher package, the name stays empty and the price 0.
        if (voucherObject != null) {
            voucherName = voucherObject.optString("name")
            voucherPrice = voucherObject.optDouble("total", 0.0)
        }
        return OrderPriceModel(
            subTotal = data.optDouble("uor_subtotal", 0.0),
            estimatedSubTotal = data.optDouble(
                "uor_estimated_subtotal",
                data.optDouble("uor_estimate_subtotal", 0.0)
            ),
            deliveryFee = data.optDouble("uor_delivery_fee", 0.0),
            estimatedDeliveryFee = data.optDouble("uor_estimated_delivery_fee", 0.0),
            discount = data.optDouble("uor_discount", 0.0),
            total = data.optDouble("uor_total", 0.0),
            voucherPackageName = voucherName,
            voucherPackageTotal = voucherPrice,
            subscriptionPrice = data.optDouble("uor_subscr_plan_total", 0.0)
        )
    }
}
