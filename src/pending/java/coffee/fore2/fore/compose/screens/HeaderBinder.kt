/*
 * Applies loyalty, inbox, login and banner state to an existing HomeHeaderVerB each time it is
 * invoked. Each visibility flag is set in both branches of its condition, so a reused header view
 * does not keep a state from an earlier update. The banner adapter, indicator and pager are
 * updated in sequence, then the loyalty box styling is chosen from the expiry flags. The final
 * step hands loyaltyBox to onLoadLoyaltyBox after every field has been set.
 */
package coffee.fore2.fore.compose.screens

import android.view.View
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.HomeHeaderVerB
import homestate.DecorState
import homestate.LoyaltyState
import model.Banner

internal class HeaderBinder(
    private val loyaltyState: LoyaltyState,
    private val inboxState: DecorState,
    private val showLoginButton: Boolean,
    private val banners: List<Banner>,
    private val onLoadLoyaltyBox: (View) -> Unit,
) : (HomeHeaderVerB) -> Unit {
    override fun invoke(header: HomeHeaderVerB) {
        header.setLoyaltyPoint(loyaltyState.points, loyaltyState.expiringPoints)
        val isInboxEnabled = inboxState.isEnabled
        val unreadCount = inboxState.unreadCount
        header.inboxButton.isClickable = isInboxEnabled
        // Only a positive count shows the badge. For example, a count of 3 shows the text "3",
        // while 0 or a negative count hides the badge with GONE, so it takes no space.
        if (unreadCount > 0) {
            header.inboxBadge.visibility = View.VISIBLE
            header.inboxBadgeText.text = unreadCount.toString()
        } else {
            header.inboxBadge.visibility = View.GONE
        }
        // The login button is shown or hidden here on every update, and the loyalty section
        // stays INVISIBLE so it still holds its layout space.
        if (showLoginButton) {
            header.loyaltySection.visibility = View.INVISIBLE
            header.loginButton.visibility = View.VISIBLE
        } else {
            header.loginButton.visibility = View.GONE
            // When the login button is gone, the loyalty section is visible only for a card
            // holder; otherwise INVISIBLE keeps its layout space.
            if (loyaltyState.hasCard) {
                header.loyaltySection.visibility = View.VISIBLE
            } else {
                header.loyaltySection.visibility = View.INVISIBLE
            }
        }
        // The shimmer is hidden only when at least one banner exists. An empty list leaves the
        // shimmer as it was.
        if (banners.isNotEmpty()) header.bannerShimmer.hideShimmer()

        // bannerAdapter must already be set when this runs, or the !! throws. The new list is
        // passed to the adapter before refresh is called.
        header.bannerAdapter!!.updateBanners(banners)
        header.bannerAdapter!!.refresh()
        // The indicators are rebuilt for the new count with position 0 selected. They are shown
        // only for two or more banners; with 0 or 1 banner they turn INVISIBLE, which keeps the
        // row's height.
        header.bannerIndicator.setIndicators(banners.size, 0)
        header.bannerIndicator.visibility =
            if (banners.size > 1) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }

        // Auto-scroll is resumed and the pager reset only after the adapter and indicators hold
        // the new list.
        header.bannerPager.resumeAutoScroll()
        header.bannerPager.reset()

        // The expiry container is shown when there is text and hidden when the text becomes empty.
        if (loyaltyState.expiredText.isNotEmpty()) {
            header.expiredContainer.visibility = View.VISIBLE
            header.expiredTextView.text = loyaltyState.expiredText
        } else {
            header.expiredContainer.visibility = View.GONE
        }
        when {
            loyaltyState.isExpired -> {
                header.homeLoyaltyBox.boxContainer.background =
                    header.homeLoyaltyBox.context.getDrawable(R.drawable.gradient_red_white_vertical)
                header.homeLoyaltyBox.expiringLabel.visibility = View.GONE
                header.homeLoyaltyBox.expiringIcon.visibility = View.GONE
                header.homeLoyaltyBox.loyaltyIcon.visibility = View.VISIBLE
            }
            loyaltyState.isExpiringSoon -> {
                header.homeLoyaltyBox.boxContainer.background =
                    header.homeLoyaltyBox.context.getDrawable(R.drawable.gradient_red_white_vertical)
                header.homeLoyaltyBox.expiringLabel.visibility = View.VISIBLE
                header.homeLoyaltyBox.expiringIcon.visibility = View.VISIBLE
                header.homeLoyaltyBox.loyaltyIcon.visibility = View.GONE
            }
            else -> {
                // The default branch restores the white background and loyalty icon, which undoes
                // either red variant left by an earlier update.
                header.homeLoyaltyBox.boxContainer.background =
                    header.homeLoyaltyBox.context.getDrawable(R.color.colorWhite)
                header.homeLoyaltyBox.expiringLabel.visibility = View.GONE
                header.homeLoyaltyBox.expiringIcon.visibility = View.GONE
                header.homeLoyaltyBox.loyaltyIcon.visibility = View.VISIBLE
            }
        }

        // This call runs last, so the callback receives loyaltyBox only after every view above has
        // been updated.
        onLoadLoyaltyBox(header.loyaltyBox)
    }
}
