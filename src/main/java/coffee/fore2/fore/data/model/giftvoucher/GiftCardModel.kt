/*
 * Holds one gift card choice: the card, its theme and the message, as constructor values that
 * default to empty or zero. equals, hashCode and toString cover only those six values, and
 * writeToParcel writes them with the two ids first, followed by the four strings. The start and
 * expiry dates are left out of all four methods.
 */
package coffee.fore2.fore.data.model.giftvoucher

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelParcelCreator

class GiftCardModel(
    val giftMessage: String = "",
    val giftCardId: Int = 0,
    val giftThemeName: String = "",
    val giftCardThemeId: Int = 0,
    val giftCardName: String = "",
    val giftCardImage: String = ""
)  : Parcelable {
    /**
     * The period the card is valid in, as the server writes it; no answer the app reads carries
     * it yet, so both stay empty unless set.
     */
    var startDate: String = ""
    var expiryDate: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftCardModel) return false
        if (giftCardId != other.giftCardId) return false
        if (giftCardThemeId != other.giftCardThemeId) return false
        if (giftMessage != other.giftMessage) return false
        if (giftThemeName != other.giftThemeName) return false
        if (giftCardName != other.giftCardName) return false
        if (giftCardImage != other.giftCardImage) return false

        return true
    }

    /**
     * Folds the same six values that equals compares using the usual 31 multiplier, so equal cards
     * get equal hashes; for example, ids 2 and 5 give 2*31+5 = 67 before the strings are mixed in.
     */
    override fun hashCode(): Int {
        var result = giftCardId
        result = 31 * result + giftCardThemeId
        result = 31 * result + giftMessage.hashCode()
        result = 31 * result + giftThemeName.hashCode()
        result = 31 * result + giftCardName.hashCode()
        result = 31 * result + giftCardImage.hashCode()
        return result
    }

    override fun toString(): String {
        return "GiftCardModel(giftCardId=$giftCardId, giftCardThemeId=$giftCardThemeId, giftMessage=$giftMessage, giftThemeName=$giftThemeName, giftCardName=$giftCardName, giftCardImage=$giftCardImage)"
    }

    /**
     * Ints are written before strings, an order that differs from the constructor's, and whatever
     * reads the parcel must follow it; GiftCardThemeModel and GiftVoucherCartItemModel write their
     * cards inline through this method.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(giftCardId)
        dest.writeInt(giftCardThemeId)
        dest.writeString(giftMessage)
        dest.writeString(giftThemeName)
        dest.writeString(giftCardName)
        dest.writeString(giftCardImage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GiftCardModel> = ModelParcelCreator(13)
    }
}
