/*
 * Immutable holder of a loyalty point count, two texts and three flags.
 */
package coffee.fore2.fore.uiparts

data class HomeLoyaltyBannerState(
    val loyaltyPoint: Int,
    val loyaltyText: String,
    val expiredText: String,
    val isShowLoyalty: Boolean,
    val isNearEnough: Boolean,
    val isEnoughPoint: Boolean,
)
