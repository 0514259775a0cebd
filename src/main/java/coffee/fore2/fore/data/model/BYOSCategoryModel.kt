/*
 * Groups a category's label, image, description and rules with the add-on choices listed under it,
 * passed as one Parcelable.
 */
package coffee.fore2.fore.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

@Parcelize
data class BYOSCategoryModel(
    val categoryLabel: String,
    val categoryLabelImagePath: String,
    val categoryDescription: String,
    val categoryRules: BYOSCategoryRulesModel,
    val additionalList: ArrayList<BYOSAdditionalModel>
) : Parcelable
