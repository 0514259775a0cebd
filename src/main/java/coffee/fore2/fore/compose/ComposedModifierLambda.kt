/*
 * Supplies either a stored modifier or a divider row, chosen by `kind`. Kinds 0 to 3 are called
 * with (modifier, composer, changed); they open and close an empty replace group under a per-kind
 * key and return the stored modifier in place of the one passed in. Any other kind is a lazy-list
 * item body that draws a full-width Divider below a dim_10 top padding.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import coffee.fore2.fore.R
import resources.DimensResources
import callbacks.AddressSelectionHandler
import kotlin.Unit
import views.ViewFinder
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

class ComposedModifierLambda(
    private val modifier: Modifier,
    private val kind: Int,
) : AddressSelectionHandler {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            p0 as Modifier
            p1 as Composer
            (p2 as Number).toInt()
            val composer = p1
            composer.startReplaceGroup(236451523)
            composer.endReplaceGroup()
            // The incoming modifier is discarded; the result is always the one given to the
            // constructor.
            modifier
        }

        1 -> {
            p0 as Modifier
            p1 as Composer
            (p2 as Number).toInt()
            val composer = p1
            composer.startReplaceGroup(-364499265)
            composer.endReplaceGroup()
            modifier
        }

        2 -> {
            p0 as Modifier
            p1 as Composer
            (p2 as Number).toInt()
            val composer = p1
            composer.startReplaceGroup(-545013449)
            composer.endReplaceGroup()
            modifier
        }

        3 -> {
            p0 as Modifier
            p1 as Composer
            (p2 as Number).toInt()
            val composer = p1
            composer.startReplaceGroup(-1292430478)
            composer.endReplaceGroup()
            modifier
        }

        else -> {
            p0 as LazyItemScope
            val composer = p1 as Composer
            val dirty = (p2 as Number).toInt()

            // Skips the item when nothing changed
            if ((dirty and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The dim_10 resource value is applied as dp for the gap above the divider.
                ViewFinder.Divider(
                    modifier.fillMaxWidth(1f).padding(top = DimensResources.dimension(composer, R.dimen.dim_10).dp),
                    composer,
                    0,
                    0,
                )
            }
            Unit
        }
    }
}
