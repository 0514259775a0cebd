/*
 * Lazy-list item that shows LocationNotFoundCmp at full width with dp9x top padding, built on the
 * modifier passed in.
 */
package coffee.fore2.fore.uiparts

import androidx.compose.ui.res.dimensionResource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import coffee.fore2.fore.R
import androidx.compose.foundation.layout.padding
import coffee.fore2.fore.utils.runComposable

internal class LocationNotFoundContent(
    private val modifier: Modifier
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int
    ) {
        if ((p3 and 81) == 16 && p2.skipping) p2.skipToGroupEnd()
        else {
            // The caller's modifier is extended rather than replaced, so anything it already sets
            // comes before fillMaxWidth and the top padding.
            p2.runComposable { LocationNotFoundCmp(
                modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.dp9x))
            ) }
        }
    }
}
