/*
 * Rebuilds an OrderModel.ReviewResult from a Parcel. It reads the rate by enum name, then two
 * strings, then a counted list of reviewed products through ReviewResult.Product.CREATOR.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import coffee.fore2.fore.data.model.OrderModel.ReviewResult

class ReviewResultCreator : Parcelable.Creator<ReviewResult> {
    /**
     * A null or unknown rate name throws before any later value is read.
     */
    override fun createFromParcel(parcel: Parcel): ReviewResult = ReviewResult(
        OrderRate.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        parcel.readList { ReviewResult.Product.CREATOR.createFromParcel(parcel) }
    )

    override fun newArray(size: Int): Array<ReviewResult?> = arrayOfNulls(size)

}
