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

    /** The price as the voucher page shows it, in whole units. */
    val price: Int get() = voucherPrice.toInt()

    /**
     * The illustration of the voucher by its nominal: 2 for 100 thousand, 3 for 200 thousand, 4
     * for 500 thousand, 0 for any other value.
     */
    fun getImageKindLegacy(): Int = when (voucherNominal) {
        100_000.0 -> 2
        200_000.0 -> 3
        500_000.0 -> 4
        else -> 0
    }
}
