/*
 * Holds one place-search suggestion and writes it into a Parcel; mainText and secondaryText only
 * return primaryText and fullText.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelCreator

data class GMapsAutoCompletePredictionModel(
    val primaryText: String,
    val distanceMeter: Int,
    val fullText: String,
    val placeId: String
) : Parcelable {
    /** The place-search row's two lines: the place name, then its full address. */
    val mainText: String get() = primaryText
    val secondaryText: String get() = fullText

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written order is primaryText, fullText, distanceMeter, placeId, not constructor order;
        // whatever reads the parcel must follow this order.
        dest.writeString(primaryText)
        dest.writeString(fullText)
        dest.writeInt(distanceMeter)
        dest.writeString(placeId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GMapsAutoCompletePredictionModel> = ModelCreator(10)
    }
}
