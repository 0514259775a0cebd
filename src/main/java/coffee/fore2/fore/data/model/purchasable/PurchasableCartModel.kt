package coffee.fore2.fore.data.model.purchasable

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class PurchasableCartModel(

    var paymentMethodId: Int,

    var isUsePoint: Boolean,

    val isUseOvoPoints: Boolean,

    var cartItem: PurchasableCartItemModel

) : Parcelable {

    constructor() : this(
        0,
        false,
        false,
        PurchasableCartItemModel()
    )

    /** The point choices under the names the cart view model reads. */
    var usePoint: Boolean
        get() = isUsePoint
        @JvmName("setUsePointValue")
        set(value) { isUsePoint = value }
    val useOvoPoints: Boolean
        get() = isUseOvoPoints

    /**
     * Booleans are sent as 1 or 0, not true or false; only the package id is taken from cartItem,
     * the other item fields are not sent.
     */
    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("pkgplan_id", cartItem.packageId)
            put("point", if (isUsePoint) 1 else 0)
            put("pymtd_id", paymentMethodId)
            put("ovo_points", if (isUseOvoPoints) 1 else 0)
        }
    }

    /**
     * The payment method id and the OVO points choice under the names the package checkout view
     * model uses (it passes the first on as the payment method id).
     */
    val quantity: Int get() = paymentMethodId
    val isSelected: Boolean get() = isUseOvoPoints
}
