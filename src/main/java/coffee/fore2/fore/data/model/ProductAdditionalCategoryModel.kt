/*
 * Holds one option category of a product, with its additionals and selection limits, and can be
 * parceled to pass between Android components.
 */
package coffee.fore2.fore.data.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductAdditionalCategoryModel(
    val categoryId: Int,
    val categoryName: String,
    val categoryDescription: String,
    val categoryOrder: Int,
    val categoryImagePath: String,
    val categoryLabel: String,
    val categoryLabelImage: String,
    val isGroupCategory: Boolean,
    val canSelectMultiple: Boolean,
    val maxSelection: Int,
    val additionalList: ArrayList<ProductAdditionalModel>,
    val isRequired: Boolean,
    val maxItem: Int,
    val categoryGroup: String
) : Parcelable {

    /**
     * Not written to the parcel but recomputed from categoryGroup on each construction, including
     * unparceling; only the exact value "cups_size" gives true.
     */
    @IgnoredOnParcel
    val isCupsSize: Boolean = categoryGroup == "cups_size"
}
