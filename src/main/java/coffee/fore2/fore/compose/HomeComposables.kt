package coffee.fore2.fore.compose

import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import banner.Banner
import coffee.fore2.fore.compose.screens.Header
import coffee.fore2.fore.uiparts.HomeInboxBannerState
import coffee.fore2.fore.uiparts.HomeLoyaltyBannerState
import coffee.fore2.fore.utils.runComposable
import homestate.DecorState
import homestate.LoyaltyState

/**
 * Home screen parts in compiled form (the composer and changed flags passed explicitly), called
 * from the home screen content (PullRefreshScreenContent); each draws the source-form part of the
 * home screen (HomeScreenCmp) for the values it is given.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
object HomeComposables {

    /**
     * The home header: the loyalty points of [loyalty], the inbox button and badge of [inbox], the
     * login button for guests ([showLoginButton]) and the [banners]. Inbox, loyalty, banner and
     * login taps run their callbacks; [onAnchor] gets the header view, the coachmark's target.
     */
    @JvmStatic
    fun homeTopSection(
        banners: List<*>,
        showLoginButton: Boolean,
        loyalty: HomeLoyaltyBannerState?,
        inbox: HomeInboxBannerState?,
        onInboxClick: (() -> Unit)?,
        onLoyaltyClick: (() -> Unit)?,
        onBannerClick: Function1<*, *>?,
        onLoginClick: (() -> Unit)?,
        onAnchor: Function1<*, *>,
        composer: Composer,
        changed: Int,
    ) {
        val loyaltyState = if (loyalty == null) LoyaltyState() else LoyaltyState(
            points = loyalty.loyaltyPoint,
            hasCard = loyalty.isShowLoyalty,
            expiredText = loyalty.expiredText,
            isExpiringSoon = loyalty.isNearEnough,
        )
        val inboxState = DecorState(inbox?.canOpenInbox ?: false, inbox?.inboxUnreadCount ?: 0)
        val bannerClick = onBannerClick as ((Any?) -> Any?)?
        val anchor = onAnchor as (Any?) -> Any?
        composer.runComposable {
            Header(
                loyaltyState, inboxState, banners.filterIsInstance<Banner>(), showLoginButton,
                { onInboxClick?.invoke() }, { onLoyaltyClick?.invoke() }, { bannerClick?.invoke(it) },
                { onLoginClick?.invoke() }, { view: View -> anchor(view) },
            )
        }
    }

    /** The active subscription card ([state]); its button runs [onClick]. */
    @JvmStatic
    fun subsHomeItem(modifier: Modifier, state: SubsHomeItemState, onClick: (() -> Unit)?, composer: Composer, changed: Int) {
        composer.runComposable { SubsHomeItemCmp(modifier, state, onClick ?: {}) }
    }

    /** The two-button coachmark over [rect] with rounded [cornerRadius] and the buttons of [state]. */
    @JvmStatic
    fun bubbleTwoButtonCoachmark(rect: Rect, cornerRadius: Float, state: BubbleTwoButtonCoachmarkState, composer: Composer, changed: Int) {
        composer.runComposable { CoachmarkGenerator(rect, cornerRadius, state) }
    }
}
