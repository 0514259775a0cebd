/*
 * Turns a voucher status text into a label that carries two color resources, one for the sender's
 * view and one for the receiver's.
 */
package coffee.fore2.fore.data.model.giftvoucher

import androidx.annotation.ColorRes
import coffee.fore2.fore.R

enum class VoucherStatusLabel(
    val status: String,
    @ColorRes val sendColor: Int,
    @ColorRes val receiveColor: Int
) {
    UNCLAIMED("Belum diklaim",R.color.orange_F17D2B, R.color.red_FF3535),
    CLAIMED("Sudah diklaim", R.color.pink_FF4AB6, R.color.pink_FF4AB6),
    EXPIRED("Kadaluarsa",R.color.red_F93232, R.color.grey_C9C9C9),
    USED("Digunakan", R.color.grey_C9C9C9, R.color.grey_C9C9C9),
    UNKNOWN("", R.color.grey_C9C9C9, R.color.grey_C9C9C9);

    companion object {
        /**
         * Built once, keyed by each lowercase status text.
         */
        @JvmField
        val typesString =
            values().associateBy { it.status.lowercase() }

        /**
         * Case is ignored, so "SUDAH DIKLAIM" gives CLAIMED; text that matches no status gives
         * UNKNOWN.
         */
        fun fromLabel(statusString: String): VoucherStatusLabel {
            return typesString[statusString.lowercase()]
                ?: return UNKNOWN
        }
    }
}
