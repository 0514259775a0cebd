/*
 * Rebuilds a SlidePhotoModel from a Parcel: data type name, string list, then a count and that
 * many ints.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable

class SlidePhotoModelCreator : Parcelable.Creator<SlidePhotoModel> {
    override fun createFromParcel(parcel: Parcel): SlidePhotoModel {
        // Throws if the name is null or matches no DataType constant.
        val dataType = SlidePhotoModel.DataType.valueOf(parcel.readString()!!)
        val photoList = parcel.createStringArrayList()
        // A count of 3 reads the next three ints.
        val size = parcel.readInt()
        val intentParamNames = ArrayList<Int>(size)
        for (i in 0 until size) {
            val value = parcel.readInt()
            intentParamNames.add(value)
        }
        return SlidePhotoModel(dataType, photoList, intentParamNames)
    }

    override fun newArray(size: Int): Array<SlidePhotoModel?> {
        return arrayOfNulls(size)
    }
}
