/*
 * Rebuilds a ProfileModel from a Parcel by reading its values back in one fixed order: the id,
 * three strings, the gender by enum name, the birthday as a serialized Calendar, then the flags
 * stored as ints, where any nonzero value reads true. The features come last, as a count followed
 * by that many entries, each read by Feature.CREATOR.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

class ProfileModelCreator : Parcelable.Creator<ProfileModel> {
    /**
     * A !! on a null string, or a gender name that Gender.valueOf does not know, throws instead of
     * returning a partly built model.
     */
    override fun createFromParcel(parcel: Parcel) = ProfileModel(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        Gender.valueOf(parcel.readString()!!),
        parcel.readSerializable() as Calendar,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!, parcel.readInt().let { size ->
            val list = ArrayList<ProfileModel.Feature>(size)
            repeat(size) { list += ProfileModel.Feature.CREATOR.createFromParcel(parcel) }
            list
        }
    )

    override fun newArray(size: Int): Array<ProfileModel?> {
        return arrayOfNulls(size)
    }
}
