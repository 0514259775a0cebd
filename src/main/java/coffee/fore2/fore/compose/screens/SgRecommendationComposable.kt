/*
 * Wraps the SgRecommendation composable as a (Composer, Int) -> Unit function object, passing the
 * referral-v2 flag as showSgReferralV2 and the referral click callback as onClickNewReferaal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose.screens

import coffee.fore2.fore.utils.runComposable
import androidx.compose.runtime.Composer

internal class SgRecommendationComposable(
    private val isReferralV2: Boolean,
    private val onClickReferral: () -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        composer.runComposable { SgRecommendation(
            showSgReferralV2 = isReferralV2,
            onClickNewReferaal = onClickReferral
        ) }
    }
}
