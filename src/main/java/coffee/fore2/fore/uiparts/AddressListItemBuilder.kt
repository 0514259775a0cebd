/*
 * Per-index lazy-list item builder that draws the AddressItemState at the given index with dp2x
 * padding, followed by a dotted divider. It asks the composer whether the scope and index changed
 * to decide whether the whole row can be skipped.
 */
package coffee.fore2.fore.uiparts

import androidx.compose.ui.res.dimensionResource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.AddressType
import uimodel.AddressItemState
import androidx.compose.foundation.layout.padding
import coffee.fore2.fore.utils.runComposable

class AddressListItemBuilder(
    private val items: List<AddressItemState>,
    private val onClickAddressItem: ((AddressType, String, Int) -> Unit),
    private val dirty: Int
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int
    ) {
        var changedFlags = p4
        // A flag is computed only when the caller left those bits at zero: changed gives 4 or 32,
        // unchanged gives 2 or 16.
        if ((p4 and 14) == 0) changedFlags = p4 or if (p3.changed(p1)) 4 else 2
        if ((p4 and 112) == 0) changedFlags = changedFlags or if (p3.changed(p2)) 32 else 16
        // Example: p4 = 128 with both inputs unchanged gives 128 or 2 or 16 = 146, which matches,
        // so a skipping composer skips the row.
        if ((changedFlags and 731) == 146 && p3.skipping) {
            p3.skipToGroupEnd()
            return
        }
        p3.runComposable { AddressItemCmp(
            state = items[p2],
            onClickItem = onClickAddressItem,
            modifier = Modifier.padding(dimensionResource(R.dimen.dp2x))
        ) }
        p3.runComposable { HorizontalDottedLineCmp(
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.dp2x))
        ) }
    }
}
