/*
 * Rebuilds one reviewed product from a Parcel as two strings followed by a ProductRate read by
 * enum name. A null or unknown name throws.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import coffee.fore2.fore.data.model.OrderModel.ReviewResult

class ReviewResultProductCreator : Parcelable.Creator<ReviewResult.Product> {
    override fun createFromParcel(parcel: Parcel): ReviewResult.Product = ReviewResult.Product(
        parcel.readString(),
        parcel.readString(),
        ProductRate.valueOf(parcel.readString()!!)
    )

    override fun newArray(size: Int): Array<ReviewResult.Product?> = arrayOfNulls(size)

}
