/*
 * Holds the arguments of one ScrollableContent call, namely state, info state, the selected tab,
 * four click callbacks and a Modifier, so the call can run again as a (Composer, Int) -> Unit
 * function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose.screens

import androidx.compose.runtime.Composer
import coffee.fore2.fore.utils.runComposable
import androidx.compose.ui.Modifier
import viewstate.InfoState
import viewstate.SubscriptionListState

private class ScrollableContentRecompose(
    private val state: SubscriptionListState,
    private val infoState: InfoState,
    private val selectedTab: Int,
    private val onClickBuy: () -> Unit,
    private val onClickTab: (id: Int, selectedTab: Int) -> Unit,
    private val onClickGoToDetail: () -> Unit,
    private val onClickRetryButton: () -> Unit,
    private val modifier: Modifier,
    private val changed: Int
): (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Calls ScrollableContent inside runComposable on the supplied Composer, passing the
        // stored modifier as-is, so a different layout modifier requires building a new instance.
        p1.runComposable { ScrollableContent(
            state = state,
            infoState = infoState,
            selectedTab = selectedTab,
            onClickBuy = onClickBuy,
            onClickTab = onClickTab,
            onClickGoToDetail = onClickGoToDetail,
            onClickRetryButton = onClickRetryButton,
            modifier = modifier,
        ) }
    }

}
