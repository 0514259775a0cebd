/*
 * Keeps the badges on the collection tabs in step with the pager. On each page change it walks
 * every tab. A badge shows on tab 0 only when gifts data exists and on tab 1 only when claimed
 * data exists, and never on the selected tab or on any later tab. For example, with position 1 and
 * both flags true, tab 0 shows a badge and tab 1 does not.
 */
package coffee.fore2.fore.screens.giftvoucher

import pager.PageChangeListener

class GiftVoucherCollectionPageListener(val fragment: GiftVoucherCollectionFragment) : PageChangeListener() {
    // Shows a tab's badge only when it has new data and is not the selected tab.
    override fun onPageSelected(position: Int) {
        val tabCount = fragment.tabLayout.tabCount
        for (i in 0 until tabCount) {
            val visible = when (i) {
                0 -> {
                    // Both flags are force-unwrapped, so they must be set before any page is
                    // selected.
                    val hasGifts = fragment.viewModel.hasGiftsData.value!!
                    hasGifts && position != i
                }
                1 -> {
                    val hasClaimed = fragment.viewModel.hasClaimedData.value!!
                    hasClaimed && position != i
                }
                else -> false
            }
            fragment.tabLayout.getTabAt(i)?.getOrCreateBadge()?.setVisible(visible)
        }
    }
}
