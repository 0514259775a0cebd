/*
 * Describes one additional of a product, with its price, stock status and category placement.
 * Flags derived from these fields are computed at construction and left out of the parcel, so they
 * always follow the parceled values.
 */
package coffee.fore2.fore.data.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductAdditionalModel(
    val productMainId: Int,
    val productId: Int,
    val productCode: String,
    val additionalName: String,
    val additionalId: Int,
    val additionalOrder: Int,
    val additionalCategoryId: Int,
    val additionalCategoryOrder: Int,
    val categoryLabel: String,
    val categoryLabelImage: String,
    val isGroupCategory: Boolean,
    val storeProductStatus: String,
    val discount: Double,
    val undiscountedPrice: Double,
    val isDefault: Boolean,
    val isRecommended: Boolean,
    val categoryGroups: String
) : Parcelable {

    /**
     * The status flags compare exact strings, so any other status leaves all three false.
     */
    @IgnoredOnParcel
    val isOutOfStock: Boolean = storeProductStatus == "out_of_stock"

    @IgnoredOnParcel
    val isActive: Boolean = storeProductStatus == "active"

    @IgnoredOnParcel
    val isInactive: Boolean = storeProductStatus == "inactive"

    /**
     * Undiscounted price minus discount, e.g. 25000 and 5000 give 20000.
     */
    @IgnoredOnParcel
    val priceDifference: Double = undiscountedPrice - discount

    @IgnoredOnParcel
    val isCupsSize: Boolean = categoryGroups == "cups_size"

    @IgnoredOnParcel
    val isCategory6: Boolean = additionalCategoryId == 6

    @IgnoredOnParcel
    val isCategory32: Boolean = additionalCategoryId == 32

    fun isSelectable(): Boolean {
        // A non-default additional is always selectable; a default one is selectable only in
        // category 6 or 32.
        return !this.isDefault || this.isCategory6 || this.isCategory32
    }
}
