package coffee.fore2.fore.uiparts

import af.r1_2

import androidx.compose.runtime.a_2

import components.AddressItemState

// Recomposes TopBar with the arguments it was first called with.
internal class TopBarUpdateScope(
    private val predictedAddress: List<AddressItemState>,
    private val onClickBackButton: () -> Unit,
    private val onCloseSearch: () -> Unit,
    private val changed: Int,
    private val defaultFlags: Int
) : (a_2, Int) -> Unit {
    override fun invoke(composer: a_2, flags: Int) {
        // The changed flags are or-ed with 1 so the recomposed call forces its own changes to be
        // re-evaluated rather than skipped.
        TopBar(
            predictedAddress,
            onClickBackButton,
            onCloseSearch,
            composer,
            r1_2.c(changed or 1),
            defaultFlags
        )
    }

}
