/*
 * Wraps the PickupOnly composable as a (Composer, Int) -> Unit function object that runs it
 * through runComposable on the given composer, forwarding only the stored pickup click callback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose.screens

import coffee.fore2.fore.utils.runComposable
import androidx.compose.runtime.Composer

internal class PickupOnlyComposable(
    private val onClickPickup: () -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        composer.runComposable { PickupOnly(
            onClickPickup = onClickPickup
        ) }
    }
}
