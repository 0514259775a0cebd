/*
 * Single lazy-list item that shows the current-location address as an address row with dp2x
 * padding and a dotted divider below it, forwarding clicks to the stored callback.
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

internal class AddressListItemContent(
    private val currentLocationAddress: AddressItemState,
    private val onClickAddressItem: ((AddressType, String, Int) -> Unit),
    private val dirty: Int
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int
    ) {
        // Skipped only when p3 and 81 equals 16 and the composer is skipping; for p3 = 17 the
        // masked value is 17, so the row is drawn.
        if ((p3 and 81) == 16 && p2.skipping) p2.skipToGroupEnd()
        else {
            p2.runComposable { AddressItemCmp(
                state = currentLocationAddress,
                onClickItem = onClickAddressItem,
                modifier = Modifier.padding(dimensionResource(R.dimen.dp2x))
            ) }
            p2.runComposable { HorizontalDottedLineCmp(
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.dp2x))
            ) }
        }
    }
}
