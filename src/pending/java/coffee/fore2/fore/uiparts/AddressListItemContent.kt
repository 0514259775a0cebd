package coffee.fore2.fore.uiparts

import af.x1_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.AddressType
import model.AddressItemState
import z.n_2

/**
 * Content lambda for one lazy list item that shows the current-location address above a dotted
 * divider, with both spaced by the dp2x dimension.
 */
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
        // Bits 81 of p3 cover the scope slot and the validation bit; 16 means the scope is
        // unchanged, so the whole group is skipped when the composer allows it.
        if ((p3 and 81) == 16 && p2.skipping) p2.skipToGroupEnd()
        else {
            AddressItemCmp(
                address = currentLocationAddress,
                onAddressItemClicked = onClickAddressItem,
                modifier = n_2.f(Modifier, x1_2.b(R.dimen.dp2x, p2)),
                composer = p2,
                changed = dirty shr 6 and 14 or (dirty shr 18 and 112),
                mask = 0
            )
            HorizontalDottedLineCmp(
                modifier = n_2.h(Modifier, x1_2.b(R.dimen.dp2x, p2), 0.0f, 2),
                thickness = 0.0f,
                composer = p2,
                changed = 0,
                mask = 2
            )
        }
    }
}
