/*
 * A gift card theme with its list of cards, which can be compared by value and written to a
 * Parcel. Equality checks the id, the name and the card list in order, and relies on
 * GiftCardModel's own equals for each card.
 */
package coffee.fore2.fore.data.model.giftvoucher

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelParcelCreator

class GiftCardThemeModel(
    val giftCardThemeId: Int,
    val giftCardThemeName: String,
    val giftCardList: ArrayList<GiftCardModel>
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftCardThemeModel) return false

        if (giftCardThemeId != other.giftCardThemeId) return false
        if (giftCardThemeName != other.giftCardThemeName) return false
        if (giftCardList != other.giftCardList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = giftCardThemeId
        result = 31 * result + giftCardThemeName.hashCode()
        result = 31 * result + giftCardList.hashCode()
        return result
    }

    override fun toString(): String {
        return "GiftCardThemeModel(giftCardThemeId=$giftCardThemeId, giftCardThemeName=$giftCardThemeName, giftCardList=$giftCardList)"
    }

    /**
     * Writes the list as its size followed by each card's fields inline, through the card's own
     * writeToParcel, with no class name before them; an empty list writes just 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(giftCardThemeId)
        dest.writeString(giftCardThemeName)
        dest.writeInt(giftCardList.size)
        for (model in giftCardList) {
            model.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GiftCardThemeModel> = ModelParcelCreator(14)
    }
}
