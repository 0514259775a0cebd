package app.model

import coffee.fore2.fore.data.model.HomeNewUserVoucherModel
import coffee.fore2.fore.data.model.HomeUserLoyaltyModel

/**
 * Groups the home screen decoration data; every field is required, so no part can be absent.
 */
data class HomeDecorModel(
    val story: HomeStoryModel,
    val substories: List<HomeStoryModel>,
    val userLoyalty: HomeUserLoyaltyModel,
    val isMultiplyPoint: Boolean,
    val isDonatePoint: Boolean,
    val newUserVoucherInfo: HomeNewUserVoucherModel
)
