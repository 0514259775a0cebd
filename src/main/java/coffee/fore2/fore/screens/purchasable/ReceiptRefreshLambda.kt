/*
 * Serves as a no-argument callback for the purchasable receipt screen, chosen by switchId. 0
 * repeats the receipt back navigation (navigate up, pop to a stacked destination, or clear the
 * stack and navigate), and any other value stops the swipe-refresh indicator.
 */
package coffee.fore2.fore.screens.purchasable

import coffee.fore2.fore.utils.clearBackStackAndNavigate
import coffee.fore2.fore.utils.isInBackStack
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.utils.popBackStackTo

class ReceiptRefreshLambda(
    val fragment: PurchasableReceiptFragment,
    val switchId: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (switchId) {
            0 -> {
                val backToFragmentId = fragment.backToFragmentId
                if (backToFragmentId == 0) {
                    navigateUp(fragment)
                } else if (isInBackStack(fragment, backToFragmentId)) {
                    popBackStackTo(fragment, fragment.backToFragmentId)
                } else {
                    clearBackStackAndNavigate(fragment, fragment.backToFragmentId)
                }
                return Unit
            }
            else -> {
                // Only hides the pull-to-refresh spinner; nothing is reloaded in this branch.
                fragment.swipeLayout.isRefreshing = false
                return Unit
            }
        }
    }
}
