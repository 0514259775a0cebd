/*
 * Stores everything one MainContent call needs, namely the subscription list state, info state,
 * the tab to select, the button label and eight click callbacks, so that call can be replayed as a
 * (Composer, Int) -> Unit function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose.screens

import coffee.fore2.fore.utils.runComposable
import androidx.compose.runtime.Composer
import viewstate.InfoState
import viewstate.SubscriptionListState

/**
 * defaultSelectedTab is fixed at construction, so every replay selects the same tab; showing a
 * different tab needs a new instance.
 */
private class MainContentRecompose(
    private val state: SubscriptionListState,
    private val infoState: InfoState,
    private val defaultSelectedTab: Int,
    private val buttonText: String,
    private val onClickTab: (id: Int, tabIndex: Int) -> Unit,
    private val onClickHowToUse: () -> Unit,
    private val onClickTerms: () -> Unit,
    private val onClickTripleDot: () -> Unit,
    private val onClickSubNow: () -> Unit,
    private val onClickShop: () -> Unit,
    private val onClickGoToActive: () -> Unit,
    private val onClickCancelChangePlan: () -> Unit,
    private val changed: Int,
    private val changed1: Int
): (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Only defaultSelectedTab is renamed on the way through, becoming MainContent's
        // selectedTab; every other stored argument is forwarded under its own name inside
        // runComposable.
        p1.runComposable { MainContent(
            state = state,
            infoState = infoState,
            selectedTab = defaultSelectedTab,
            buttonText = buttonText,
            onClickTab = onClickTab,
            onClickHowToUse = onClickHowToUse,
            onClickTerms = onClickTerms,
            onClickTripleDot = onClickTripleDot,
            onClickSubNow = onClickSubNow,
            onClickShop = onClickShop,
            onClickGoToActive = onClickGoToActive,
            onClickCancelChangePlan = onClickCancelChangePlan
        ) }
    }

}
