/*
 * Draws a 40dp-high white strip with a horizontally scrolling list of saved-address chips on the
 * left and a round plus button on the right, separated by a thin divider. Tapping a chip reports
 * its type, address text and id, and tapping the button calls onClickPlusButton. SavedAddressList
 * serves loosely typed callers: it casts the list and wraps the callback before delegating with
 * the same modifier.
 */
package coffee.fore2.fore.uiparts

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.AddressType
import androidx.compose.runtime.internal.composableLambdaInstance
import fonts.appFontFamily
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import coffee.fore2.fore.utils.runComposable

object `ComposableSingletons$SavedAddressListCmpKt` {

    /**
     * A reusable lambda that emits a plain "+" text inside a row. It is created once with a fixed
     * key and ignores its RowScope receiver.
     */
    @JvmField
    var plusLambda: ComposableLambda =
        composableLambdaInstance(-2054173652, false, { _: RowScope, composer: Composer, changed: Int ->
            // Nothing to redraw while the composer is skipping
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                isTraceInProgress()
                composer.runComposable { Text("+") }
            }
        })
}

/**
 * With all defaults, the strip shows only the divider and a plus button whose tap does nothing.
 */
@Composable
fun SavedAddressListCmp(
    addresses: List<AddressItemState> = emptyList(),
    onClickPlusButton: () -> Unit = {},
    onClickAddressItem: (type: AddressType, address: String, addressId: Int) -> Unit = { _, _, _ -> },
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.background(Color.White).height(40.dp),
    ) {
        // weight(1f) gives the list all the width left after the spacers and the fixed 40dp
        // button, so a long list scrolls instead of pushing the button off screen.
        LazyRow(
            modifier = Modifier.weight(1f),
        ) {
            // Each chip's click forwards that chip's own values. An address whose id is null is
            // reported with id 0.
            items(addresses) { address ->
                SavedAddressChip(address) { onClickAddressItem(address.type, address.address, address.id ?: 0) }
            }
        }
        // The sequence is gap, 1dp divider, gap: the two dp2x spacers keep the divider equally
        // apart from the list and the button.
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp2x)))
        // Vertical divider between the address list and the plus button
        Spacer(
            modifier = Modifier.width(1.dp).fillMaxHeight().background(colorResource(id = R.color.colorDarkGrayEB))
        )
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp2x)))

        // The 40dp circle matches the row's 40dp height, so the button spans the strip vertically.
        Button(
            onClick = onClickPlusButton,
            modifier = Modifier.size(40.dp),
            shape = CircleShape,
            // No padding: the button's default 16dp sides would squeeze the 24dp plus to 8dp.
            contentPadding = androidx.compose.foundation.layout.PaddingValues(0.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.White,
                contentColor = colorResource(id = R.color.colorGreen41)
            ),
            border = BorderStroke(
                width = 1f.dp,
                color = colorResource(id = R.color.colorGreen41)
            ),
        ) {
            // The white plus is tinted as the border, so it shows on the white circle.
            Icon(
                painter = painterResource(id = R.drawable.ic_plus_white_24dp),
                contentDescription = "Plus Button",
                tint = colorResource(id = R.color.colorGreen41),
            )
        }
    }
}

/** [SavedAddressListCmp] as the compiled screens call it: [composer] and [changed] are passed explicitly. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun SavedAddressList(
    addresses: List<*>,
    onClickPlusButton: () -> Unit,
    onClickAddressItem: (Any?, Any?, Any?) -> Any?,
    modifier: Modifier,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    // Callers must pass AddressItemState elements, because the cast is unchecked and does not
    // reject other element types here.
    composer.runComposable {
        // The Any?-returning callback is wrapped so that its result is dropped, matching the
        // Unit-returning parameter.
        SavedAddressListCmp(addresses as List<AddressItemState>, onClickPlusButton, { type, address, id -> onClickAddressItem(type, address, id) }, modifier)
    }
}
