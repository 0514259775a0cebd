/*
 * Rebuilds a ProfileModel.Feature from a parcel that holds two strings: the key name, then the
 * status name.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable

class FeatureParcelCreator : Parcelable.Creator<ProfileModel.Feature> {
    /**
     * The read order must match the writer, and a null or unknown name throws.
     */
    override fun createFromParcel(parcel: Parcel): ProfileModel.Feature =
        ProfileModel.Feature(ProfileModel.FeatureKey.valueOf(parcel.readString()!!), ProfileModel.FeatureStatus.valueOf(parcel.readString()!!))
    override fun newArray(size: Int): Array<ProfileModel.Feature?> = arrayOfNulls(size)
}
