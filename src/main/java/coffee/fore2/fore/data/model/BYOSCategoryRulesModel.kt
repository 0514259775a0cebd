/*
 * Holds the rules for one add-on category: combining, quantity caps, how many picks are free,
 * single or multiple choice, and whether a pick is required. It carries them through an Android
 * Parcel as six ints, with each boolean written as 1 or 0.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable

data class BYOSCategoryRulesModel(
    val ableCombineCategory : Boolean,
    val maxQuantity : Int,
    val minimumFree : Int,
    val isMultiple : Boolean,
    val maxItems : Int,
    val isRequired : Boolean
) : Parcelable {
    /**
     * Reads the six ints in exactly the order writeToParcel writes them, and any nonzero int
     * becomes true, so changing either side means changing both.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (ableCombineCategory) 1 else 0)
        parcel.writeInt(maxQuantity)
        parcel.writeInt(minimumFree)
        parcel.writeInt(if (isMultiple) 1 else 0)
        parcel.writeInt(maxItems)
        parcel.writeInt(if (isRequired) 1 else 0)
    }

    /** The adapters' names: a category takes several additionals, and how many in all. */
    val multiSelect: Boolean get() = isMultiple
    val maxAdditional: Int get() = maxQuantity

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BYOSCategoryRulesModel> {
        override fun createFromParcel(parcel: Parcel): BYOSCategoryRulesModel {
            return BYOSCategoryRulesModel(parcel)
        }

        override fun newArray(size: Int): Array<BYOSCategoryRulesModel?> {
            return arrayOfNulls(size)
        }
    }
}
