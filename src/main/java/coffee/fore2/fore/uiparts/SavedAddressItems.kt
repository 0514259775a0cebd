package coffee.fore2.fore.uiparts

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import callbacks.AddressSelectionHandler
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.runComposable
import fonts.appFontFamily

/**
 * The pieces of the saved-address strip's `items(addresses)` call in compiled form (see
 * SwitchedFunction kind 2 and [SavedAddressListCmp]).
 */

/** The default content type of an item: none. */
object SavedAddressItemsDefault1 : (Any?) -> Any? {
    val INSTANCE: SavedAddressItemsDefault1 get() = this

    override fun invoke(item: Any?): Any? = null
}

/** The content type of the item at an index: [contentType] of that item. */
class SavedAddressItemsDefault3(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

/**
 * The chip of the address at an index: its title in a round button, then a gap. A tap gives
 * [onClick] the address's type, address text and id (0 when it has none).
 */
class SavedAddressItemsDefault4(
    private val items: List<*>,
    private val onClick: AddressSelectionHandler,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val address = items[index] as AddressItemState
        composer.runComposable { SavedAddressChip(address) { onClick(address.type, address.address, address.id ?: 0) } }
    }
}

/** One saved-address chip, drawn as the strip of [SavedAddressListCmp] draws it. */
@Composable
fun SavedAddressChip(address: AddressItemState, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.White,
            contentColor = colorResource(id = R.color.colorPrimaryDark)
        ),
        border = BorderStroke(
            width = 1.dp,
            color = colorResource(id = R.color.colorDarkGrayB3)
        ),
    ) {
        Text(
            text = address.title,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily,
            softWrap = false,
            maxLines = 1,
        )
    }
    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp1x)))
}
