package coffee.fore2.fore.data.model.giftvoucher

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GiftVoucherProductModel(
    val productId: Int,

    val productName: String,

    val voucherNominal: Double,

    val voucherPrice: Double,

    val isBestValue: Boolean
) : Parcelable {

    /**
     * Empty placeholder: zero ids and prices, blank name, not best value.
     */
    constructor() : this(0, "", 0.0, 0.0, false)
}
