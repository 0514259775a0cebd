/*
 * Describes a reward product (title, description, image path, prices, category and sort order) and
 * writes it into a parcel field by field. Its CREATOR reads the fields back in the same order.
 * LoyaltyInfoModel nests one of these as its reward.
 */
package coffee.fore2.fore.data.model.loyalty

import android.os.Parcel
import android.os.Parcelable

class LoyaltyProductModel(
    val id: Int,
    val title: String,
    val description: String,
    val imagePath: String,
    val price: Int,
    val discountPrice: Int,
    val categoryName: String,
    val sortOrder: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoyaltyProductModel> {
            override fun createFromParcel(parcel: Parcel): LoyaltyProductModel {
                // Reads the eight fields in writeToParcel's order. Ints and strings are mixed, so
                // a single read out of place shifts every later field. A null string fails its !!
                // check.
                return LoyaltyProductModel(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<LoyaltyProductModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imagePath)
        parcel.writeInt(price)
        parcel.writeInt(discountPrice)
        parcel.writeString(categoryName)
        parcel.writeInt(sortOrder)
    }

    override fun describeContents(): Int {
        return 0
    }
}
