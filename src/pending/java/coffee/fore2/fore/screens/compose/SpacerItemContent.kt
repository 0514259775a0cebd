package coffee.fore2.fore.screens.compose

import androidx.compose.foundation.layout.Z_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import handlers.AddressSelectionHandler
import views.ViewFinder

object SpacerItemContent : AddressSelectionHandler {

    override fun invoke(
        scope: Any?,
        composer: Any?,
        changed: Any?
    ): Any {
        // The changed flags arrive boxed, so they are unboxed before any bit test.
        val composerArg = composer as Composer
        val dirty = (changed as Number).toInt()

        // Nothing changed and the composer may skip: jump to the end of the group
        if ((dirty and 0x11) == 16 && (composerArg as ComposerImpl).E())
            // Skipping leaves the earlier spacer output in place, so nothing is emitted on this
            // pass.
            composerArg.S()
        else
            ViewFinder.render(
                androidx.compose.foundation.layout.b_2.v(
                    Z_2.c(androidx.compose.ui.m_2.a, 1f),
                    0f,
                    144f,
                    0f,
                    0f,
                    13
                ),
                composerArg,
                6,
                0
            )

        // The lambda contract returns a value, so Unit is returned on both paths.
        return Unit
    }
}
