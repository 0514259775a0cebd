/*
 * Creates a HomeHeaderVerB for a Context and wires its inbox, loyalty, banner and login click
 * callbacks. The header's data is filled in separately by HeaderBinder on each update.
 */
package coffee.fore2.fore.compose.screens

import android.content.Context
import coffee.fore2.fore.uiparts.HomeHeaderVerB
import model.Banner

internal class HeaderViewFactory(
    private val onInboxClick: () -> Unit,
    private val onLoyaltyClick: () -> Unit,
    private val onBannerClick: (Banner) -> Unit,
    private val onLoginClick: () -> Unit,
) : (Context) -> HomeHeaderVerB {
    override fun invoke(context: Context) =
        HomeHeaderVerB(context).apply {
            this.onInboxClicked = onInboxClick
            this.onLoyaltyClicked = onLoyaltyClick
            this.onClickBanner = onBannerClick
            // The qualified this is needed because inside apply a bare onLoginClick resolves to
            // the header's own property, which would assign it to itself.
            this.onLoginClick = this@HeaderViewFactory.onLoginClick
        }
}
