/*
 * Carries what a gift sender picks from as one parcelable value: the sender, the gift's name and
 * description, the voucher products and the card themes, plus two read-only aliases.
 */
package coffee.fore2.fore.data.model.giftvoucher

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SendGiftModel(

    val giftSender: String,

    val giftName: String,

    val giftDesc: String,

    val giftVoucherList: List<GiftVoucherProductModel>,

    val giftThemeList: List<GiftCardThemeModel>
) : Parcelable {

    /** The same as [giftThemeList]. */
    val themes: List<GiftCardThemeModel> get() = giftThemeList

    /** The same as [giftVoucherList]. */
    val vouchers: List<GiftVoucherProductModel> get() = giftVoucherList
}
