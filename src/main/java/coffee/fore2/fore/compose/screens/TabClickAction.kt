/*
 * Binds one tab's item and position into a no-argument click callback.
 */
package coffee.fore2.fore.compose.screens

import viewstate.SubscriptionListItem

internal class TabClickAction(
    private val onClickTab: (id: Int, selectedIndex: Int) -> Unit,
    private val tabInfo: SubscriptionListItem,
    private val index: Int
): () -> Unit {
    override fun invoke() {
        // Reports the click as the pair (tabInfo.id, index) that onClickTab expects.
        onClickTab(tabInfo.id, index)
    }
}
