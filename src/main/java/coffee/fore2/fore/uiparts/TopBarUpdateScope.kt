/*
 * Captures TopBar's arguments so the composer can call TopBar again when its scope recomposes.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package coffee.fore2.fore.uiparts

import androidx.compose.runtime.Composer
import coffee.fore2.fore.utils.runComposable

import uimodel.AddressItemState

// Recomposes TopBar with the arguments it was first called with.
internal class TopBarUpdateScope(
    private val predictedAddress: List<AddressItemState>,
    private val onClickBackButton: () -> Unit,
    private val onCloseSearch: () -> Unit,
    private val changed: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Recomposition reuses the same list instance and callbacks captured here.
        composer.runComposable { TopBar(
            predictedAddress,
            onClickBackButton,
            onCloseSearch
        ) }
    }

}
