/*
 * Captures the arguments for BottomInfo so that call can be run again later as a (Composer, Int)
 * -> Unit function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose.screens

import androidx.compose.runtime.Composer
import coffee.fore2.fore.utils.runComposable
import viewstate.InfoState
import viewstate.SubscriptionListState

private class BottomInfoRecompose(
    private val state: SubscriptionListState,
    private val infoState: InfoState,
    private val onClickBackButton: () -> Unit,
    private val onClickGoToDetail: () -> Unit,
    private val onClickBuy: () -> Unit,
    private val changed: Int
): (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Calls BottomInfo inside runComposable on the supplied Composer, passing the stored
        // state, info state and three click callbacks unchanged.
        p1.runComposable { BottomInfo(
            state = state,
            infoState = infoState,
            onClickBackButton = onClickBackButton,
            onClickGoToDetail = onClickGoToDetail,
            onClickBuy = onClickBuy,
        ) }
    }

}
