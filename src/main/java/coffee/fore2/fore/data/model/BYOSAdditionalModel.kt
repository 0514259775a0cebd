/*
 * Holds one add-on product choice within a category and derives its price and stock flags from the
 * constructor values.
 */
package coffee.fore2.fore.data.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class BYOSAdditionalModel(
    val categoryId: Int,
    val categoryName: String,

    val additionalId: Int,
    val productId: Int,
    val productName: String,
    val productCode: String,
    val productImagePath: String,
    val productMaxItem : Int,

    val basicDiscount: Double,
    val realPrice: Double,

    val isDefault: Boolean,

    val storeProductStatus: String,

    val additionalSortOrder: Int,

    ) : Parcelable {

    /**
     * IgnoredOnParcel values are not written to the parcel and are recomputed when it is rebuilt;
     * realPrice 30000 minus basicDiscount 5000 gives 25000.
     */
    @IgnoredOnParcel
    val discount: Double = realPrice - basicDiscount

    @IgnoredOnParcel
    val isOutOfStock = storeProductStatus == "out_of_stock"
    @IgnoredOnParcel
    val isActive = storeProductStatus == "active"

    /**
     * The price shown for the item, and whether it costs nothing; used to order picks.
     */
    @IgnoredOnParcel
    val currentPrice: Double = discount
    /**
     * True for zero or negative results, so a basicDiscount at or above realPrice counts as free.
     */
    @IgnoredOnParcel
    val isFree = currentPrice <= 0.0


}
