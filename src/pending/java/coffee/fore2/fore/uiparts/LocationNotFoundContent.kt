package coffee.fore2.fore.uiparts

import af.x1_2
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import coffee.fore2.fore.R
import z.n_2

/**
 * Lazy item body for the "location not found" state; the given modifier is reused with a dp9x top
 * padding.
 */
internal class LocationNotFoundContent(
    private val modifier: Modifier
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int
    ) {
        // The same skip test as the other item bodies: it skips only when the scope is unchanged
        // and the composer is skipping.
        if ((p3 and 81) == 16 && p2.skipping) p2.skipToGroupEnd()
        else {
            LocationNotFoundCmp(
                n_2.j(SizeKt.g(modifier), 0.0f, x1_2.b(R.dimen.dp9x, p2), 0.0f, 0.0f, 13),
                composer = p2,
                changed = 0,
                mask = 0
            )
        }
    }
}
