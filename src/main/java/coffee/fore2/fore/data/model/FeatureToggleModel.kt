/*
 * Holds one feature toggle's code, status, regions and version limits and writes them into a
 * Parcel in declaration order.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelCreator

data class FeatureToggleModel(
    val code : String,
    val status : FeatureStatus,
    val regionList : ArrayList<String>,
    val minVersion : String,
    val blacklistVersion : ArrayList<String>
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        // Status goes in as the enum constant name, such as ACTIVE, not its status string.
        dest.writeString(status.name)
        dest.writeStringList(regionList)
        dest.writeString(minVersion)
        dest.writeStringList(blacklistVersion)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeatureToggleModel> = ModelCreator(9)
    }
}
