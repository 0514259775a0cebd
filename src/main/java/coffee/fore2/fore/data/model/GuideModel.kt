/*
 * Holds a guide's path with localized title and subtitle, parceled as the path string followed by
 * each LocalizedText writing itself.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelCreator

data class GuideModel(
    val fullPath: String,
    val title: LocalizedText,
    val subtitle: LocalizedText
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fullPath)
        // Title precedes subtitle; a reader must take them in this order.
        title.writeToParcel(dest, flags)
        subtitle.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuideModel> = ModelCreator(13)
    }

}
