/*
 * Captures everything the home header needs: loyalty and inbox state, the banner list, the
 * login-button flag and five callbacks. When invoked with a Composer, it runs Header inside
 * runComposable using those values. The arguments are passed by position, so reordering the
 * constructor fields or the call changes which value each Header parameter receives.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose.screens

import coffee.fore2.fore.utils.runComposable
import android.view.View
import androidx.compose.runtime.Composer
import homestate.DecorState
import homestate.LoyaltyState
import model.Banner

internal class HeaderContent(
    private val loyaltyState: LoyaltyState,
    private val inboxState: DecorState,
    private val banners: List<Banner>,
    private val showLoginButton: Boolean,
    private val onInboxClick: () -> Unit,
    private val onLoyaltyClick: () -> Unit,
    private val onBannerClick: (Banner) -> Unit,
    private val onLoginClick: () -> Unit,
    private val onLoadLoyaltyBox: (View) -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        composer.runComposable { Header(
            loyaltyState,
            inboxState,
            banners,
            showLoginButton,
            onInboxClick,
            onLoyaltyClick,
            onBannerClick,
            onLoginClick,
            onLoadLoyaltyBox
        ) }
    }
}
