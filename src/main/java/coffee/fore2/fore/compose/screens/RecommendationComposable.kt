/*
 * Wraps the Recommendation composable as a (Composer, Int) -> Unit function object that runs it
 * through runComposable with the stored home state, voucher flag, referral count and five click
 * callbacks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose.screens

import coffee.fore2.fore.utils.runComposable
import androidx.compose.runtime.Composer
import homestate.HomeUiState

internal class RecommendationComposable(
    private val state: HomeUiState,
    private val hasUnclaimedVoucher: Boolean,
    private val referralNotifCount: Int,
    private val onClickFreeCoffee: () -> Unit,
    private val onClickFreeCoffeeSg: () -> Unit,
    private val onClickGift: () -> Unit,
    private val onClickSubs: () -> Unit,
    private val onClickNewReferral: () -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Each field maps to a parameter of the same meaning; the state goes to
        // recommendationState, and onClickNewReferral goes to the parameter spelled
        // onClickNewReferaal.
        composer.runComposable { Recommendation(
            recommendationState = state,
            hasUnclaimedVoucher = hasUnclaimedVoucher,
            referralNotifCount = referralNotifCount,
            onClickFreeCoffee = onClickFreeCoffee,
            onClickFreeCoffeeSg = onClickFreeCoffeeSg,
            onClickGift = onClickGift,
            onClickSubs = onClickSubs,
            onClickNewReferaal = onClickNewReferral
        ) }
    }
}
