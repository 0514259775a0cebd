/*
 * Bundles the home decoration data: a story with its substories, the user's loyalty data, the
 * multiply-point and donate-point flags, and new-user voucher info. The blank constructor fills
 * every field with zero, empty or false values, except the voucher's Calendar, which holds the
 * moment the instance is built.
 */
package app.model

import coffee.fore2.fore.data.model.HomeNewUserVoucherModel
import coffee.fore2.fore.data.model.HomeUserLoyaltyModel

data class HomeDecorModel(
    val story: HomeStoryModel,
    val substories: List<HomeSubstoryModel>,
    val userLoyalty: HomeUserLoyaltyModel,
    val isMultiplyPoint: Boolean,
    val isDonatePoint: Boolean,
    val newUserVoucherInfo: HomeNewUserVoucherModel
) {
    /** No decoration yet: an empty story, no substories, no loyalty milestones, no new-user voucher. */
    constructor() : this(
        HomeStoryModel(0, "", "", coffee.fore2.fore.data.model.LocalizedText(), coffee.fore2.fore.data.model.LocalizedText(),
            coffee.fore2.fore.data.model.LocalizedText(), "", "", emptyList()),
        emptyList(),
        HomeUserLoyaltyModel(0, emptyList()),
        false,
        false,
        HomeNewUserVoucherModel(false, 0, java.util.Calendar.getInstance(), emptyList())
    )
}
