/*
 * Draws one fixed row: a full-width ViewFinder.render pushed down by 144dp of top padding, or
 * keeps the existing content when the composer may skip. It is a stateless object, so one instance
 * serves every caller.
 */
package coffee.fore2.fore.screens.compose

import androidx.compose.runtime.Composer
import callbacks.AddressSelectionHandler
import views.ViewFinder
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.unit.Dp

object SpacerItemContent : AddressSelectionHandler {

    override fun invoke(
        scope: Any?,
        composer: Any?,
        changed: Any?
    ): Any {
        val composerArg = composer as Composer
        // These casts throw ClassCastException unless composer is a Composer and changed is a
        // Number.
        val dirty = (changed as Number).toInt()

        // Nothing changed and the composer may skip: jump to the end of the group
        if ((dirty and 0x11) == 16 && composerArg.skipping)
            composerArg.skipToGroupEnd()
        else
            ViewFinder.render(
                androidx.compose.ui.Modifier.fillMaxWidth(1f).padding(top = Dp(144f)),
                composerArg,
                6,
                0
            )

        return Unit
    }
}
