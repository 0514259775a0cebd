@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose.screens

import recomposition.ChangedFlags
import androidx.compose.runtime.Composer

internal class SgRecommendationComposable(
    private val isReferralV2: Boolean,
    private val onClickReferral: () -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        SgRecommendation(
            isReferralV2 = isReferralV2,
            onClickReferral = onClickReferral,
            composer = composer,
            changed = androidx.compose.runtime.updateChangedFlags(changed or 0b1)
        )
    }
}
