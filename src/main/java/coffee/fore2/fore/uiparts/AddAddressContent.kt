/*
 * Lazy-list item lambda that, unless skipped, emits EmptyAddressCmp wired to the stored
 * add-address callback.
 */
package coffee.fore2.fore.uiparts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import coffee.fore2.fore.utils.runComposable

internal class AddAddressContent(
    private val onClickAddAddress: (() -> Unit),
    private val dirty: Int
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int
    ) {
        // With p3 = 16, 16 and 81 gives 16, so a skipping composer jumps past the item.
        if ((p3 and 81) == 16 && p2.skipping) p2.skipToGroupEnd()
        else {
            p2.runComposable { EmptyAddressCmp(
                onClickAddAddress = onClickAddAddress
            ) }
        }
    }
}
