/*
 * Runs a one-shot scroll sync after a view lays out. Case 0 updates a LoyaltyFragment's selected
 * category from its current scroll position. Any other case either scrolls a
 * ReferralDetailFragment to a pending category or syncs its category from the scroll position in
 * the same way.
 */
package coffee.fore2.fore.screens.loyalty

import android.view.View
import coffee.fore2.fore.screens.BaseFragment
import coffee.fore2.fore.screens.referral.ReferralDetailFragment
import app.model.ItemSelectionState

// case 0 restores a LoyaltyFragment, any other case a ReferralDetailFragment
class ScrollRestoreLayoutListener(val fragment: BaseFragment, val case: Int) :
    View.OnLayoutChangeListener{
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes each registration fire once, on the next layout only.
        view.removeOnLayoutChangeListener(this)

        when (case) {
            0 -> {
                val loyaltyFragment = fragment as LoyaltyFragment
                loyaltyFragment.selectCategoryAt(loyaltyFragment.scrollView.scrollX, loyaltyFragment.scrollView.scrollY, null)
            }
            else -> {
                val referralFragment = fragment as ReferralDetailFragment
                // A categoryTarget above -1 is a pending index into missionsLive, and when that
                // list is null a default ItemSelectionState is used. The target is reset to -1
                // after scrolling so later layouts fall back to scroll-based syncing.
                if (referralFragment.categoryTarget > -1) {
                    val viewModel = referralFragment.viewModel
                    val index = referralFragment.categoryTarget
                    val mission = viewModel.missionsLive.value?.get(index) ?: ItemSelectionState()
                    ReferralDetailFragment.scrollToCategory(referralFragment, mission as ItemSelectionState).toString()
                    referralFragment.categoryTarget = -1
                } else {
                    referralFragment.updateSelectedCategory(referralFragment.scrollView.scrollX, referralFragment.scrollView.scrollY, null)
                }
            }
        }

    }
}
