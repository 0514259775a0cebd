package coffee.fore2.fore.compose.screens

import androidx.compose.runtime.Composer
import coffee.fore2.fore.uiparts.CustomerServiceState
import coffee.fore2.fore.uiparts.HomeRecommendationSectionState
import coffee.fore2.fore.utils.runComposable
import homestate.HomeUiState

/**
 * The sections of the home screen's scrolling column in compiled form (the composer and changed
 * flags passed explicitly), called from the home screen content (PullRefreshScreenContent); each
 * draws the source-form section of HomeScreenCmp.
 */
@Suppress("UNUSED_PARAMETER")
object HomeSections {

    /** The pickup-only entry (forced pickup); a tap runs [onClickPickup]. */
    @JvmStatic
    fun simpleActionButton(onClickPickup: (() -> Unit)?, composer: Composer, changed: Int) {
        composer.runComposable { PickupOnly(onClickPickup ?: {}) }
    }

    /** The pickup and delivery entries. */
    @JvmStatic
    fun actionButtons(onClickPickup: (() -> Unit)?, onClickDelivery: (() -> Unit)?, composer: Composer, changed: Int) {
        composer.runComposable { Delivery(onClickPickup ?: {}, onClickDelivery ?: {}) }
    }

    /** The Singapore referral section in place of the recommendations ([showV2] its second version). */
    @JvmStatic
    fun loadingSection(showV2: Boolean, onClickReferral: (() -> Unit)?, composer: Composer, changed: Int) {
        composer.runComposable { SgRecommendation(showV2, onClickReferral ?: {}) }
    }

    /**
     * The recommendation cards that [state] shows (free coffee, free coffee SG, new referral, gift
     * voucher, subscription), the unclaimed-voucher mark and the referral notification count; a
     * tap on a card runs its callback. [shown] is always true at the call.
     */
    @JvmStatic
    fun recommendationSection(
        state: HomeRecommendationSectionState?,
        hasUnclaimedVoucher: Boolean,
        referralNotifCount: Int,
        shown: Boolean,
        onClickFreeCoffee: (() -> Unit)?,
        onClickFreeCoffeeSg: (() -> Unit)?,
        onClickGift: (() -> Unit)?,
        onClickSubs: (() -> Unit)?,
        onClickNewReferral: (() -> Unit)?,
        composer: Composer,
        changed: Int,
    ) {
        val uiState = if (state == null) HomeUiState() else HomeUiState(
            hasFreeCoffee = state.showReferralId,
            hasFreeCoffeeSg = state.showReferralSg,
            hasReferral = state.showNewReferral,
            hasGift = state.showGiftVoucher,
            hasSubs = state.showSubsRecommendation,
        )
        composer.runComposable {
            Recommendation(
                uiState, hasUnclaimedVoucher, referralNotifCount,
                onClickFreeCoffee ?: {}, onClickFreeCoffeeSg ?: {}, onClickGift ?: {}, onClickSubs ?: {}, onClickNewReferral ?: {},
            )
        }
    }

    /** The customer service box of [state]; its button runs [onClickCS]. [shown] is always true at the call. */
    @JvmStatic
    fun customerServiceBanner(state: CustomerServiceState?, shown: Boolean, onClickCS: (() -> Unit)?, composer: Composer, changed: Int) {
        composer.runComposable { CustomerService(state ?: CustomerServiceState(), onClickCS ?: {}) }
    }

    /** The halal (PKTN) section; a tap runs [onClickHalal]. */
    @JvmStatic
    fun startSection(onClickHalal: (() -> Unit)?, composer: Composer, changed: Int) {
        composer.runComposable { PKTN(onClickHalal ?: {}) }
    }
}
