/*
 * A no-argument callback for the history screen: kind 0 navigates up, and any other kind stops the
 * pull-to-refresh indicator.
 */
package coffee.fore2.fore.screens.giftvoucher

import coffee.fore2.fore.utils.navigateUp

class GiftVoucherHistoryCallback(val fragment: GiftVoucherHistoryFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> fragment.navigateUp()
            else -> fragment.refreshLayout.isRefreshing = false
        }
    }
}
