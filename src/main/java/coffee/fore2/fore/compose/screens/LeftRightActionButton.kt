/*
 * Draws an action footer from two state objects: an optional headline comes from the item state,
 * and the button labels and enabled flags come from the voucher screen state. Taps are handed
 * straight to the caller's two callbacks. The composable keeps no state of its own, so it redraws
 * whenever either state object changes.
 */
package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.ButtonStyle
import coffee.fore2.fore.uiparts.RoundedButtonCmp
import coffee.fore2.fore.utils.FontFamilies
import model.ItemState

/**
 * The screen's [ItemState.subsurface] headline (when there is one) above a row of two buttons:
 * the left one secondary, the right one primary, with the texts and enabled flags of [state].
 */
@Composable
fun LeftRightActionButton(
    state: VoucherScreenState,
    itemState: ItemState,
    onLeftActionButtonClicked: () -> Unit,
    onRightActionButtonClicked: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(dimensionResource(id = R.dimen.small1))) {
        // With an empty subsurface, both the text and its bottom padding are left out, so the
        // buttons sit right under the column padding.
        if (itemState.subsurface.isNotEmpty()) {
            Text(
                text = itemState.subsurface,
                fontFamily = FontFamilies.semi_bold,
                fontSize = 16.sp,
                color = colorResource(id = R.color.text1),
                modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.small1))
            )
        }
        Row(modifier = Modifier.fillMaxWidth()) {
            // Both buttons take weight(1f), so they split equally the width left after the spacer.
            RoundedButtonCmp(
                style = ButtonStyle.SECONDARY,
                modifier = Modifier.weight(1f),
                text = state.leftActionText,
                onClick = onLeftActionButtonClicked,
                enabled = state.isLeftActionEnabled
            )
            // The gap between the buttons equals the outer padding (small1).
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.small1)))
            RoundedButtonCmp(
                style = ButtonStyle.PRIMARY,
                modifier = Modifier.weight(1f),
                text = state.rightActionText,
                onClick = onRightActionButtonClicked,
                enabled = state.isRightActionEnabled
            )
        }
    }
}
