package coffee.fore2.fore.data.model.giftvoucher

import android.os.Parcelable
import coffee.fore2.fore.data.model.OrderMethod
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

@Parcelize
data class GiftVoucherCartModel(

    var cartId: Int,

    var storeId: Int,

    var userId: Int,

    var orderMethod: OrderMethod,

    var paymentMethodId: Int,

    var isUsePoint: Boolean,

    var productDetail: GiftVoucherCartItemModel
) : Parcelable {

    // Copies the cart together with its product detail
    fun copy(): GiftVoucherCartModel {
        return copy(
            productDetail = productDetail.copy()
        )
    }

    /** The same as [copy]: the cart with its own copy of the product detail. */
    fun copyCart(): GiftVoucherCartModel = copy()

    /** The cart's one gift voucher line (the same as [productDetail]). */
    var item: GiftVoucherCartItemModel
        get() = productDetail
        set(value) { productDetail = value }

    /** The same as [orderMethod]. */
    val type: OrderMethod get() = orderMethod

    /** The cart's payment method id, under the name the gift checkout keeps it by (see [paymentMethodId]). */
    val points: Int get() = paymentMethodId

    /** Whether the cart pays with points, under the name the gift checkout keeps it by (see [isUsePoint]). */
    val paymentFlag: Boolean get() = isUsePoint

    /**
     * Builds the request body with cart_data and a single-entry products array holding this cart's
     * one product.
     */
    fun toJson(): JSONObject {
        val mainObject = JSONObject()
        val cartData = JSONObject()
        val productJsonArray = JSONArray()

        mainObject.run {
            put("cart_data", cartData)
            put("products", productJsonArray)
        }

        cartData.run {
            put("vc_codes", JSONArray())
            put("delivery", orderMethod.valueString)
            put("uadd_id", 0)
            // A missing store falls back to store 1
            put("st_id", if (storeId == 0) 1 else storeId)

            // A payment method of zero or below is left out of the body entirely rather than sent
            // as zero.
            if (paymentMethodId > 0) {
                put("pymtd_id", paymentMethodId)
            }

            // The point flag goes out as 1 or 0, not as a JSON boolean.
            put("point", if (isUsePoint) 1 else 0)
        }

        val productJson = productDetail.toJson()
        productJsonArray.put(productJson)
        return mainObject
    }
}
