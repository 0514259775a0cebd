/*
 * Draws one padded entry of a list from a single item state, with the item's name and price on one
 * line and its date below. The list state is read only to decide whether this entry ends with a
 * divider. The item is compared with the list's last element by equals, so any item equal to the
 * last one also drops its divider. An empty list has no last element, so every row drawn against
 * it keeps its divider.
 */
package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.SubHistoryItemState
import coffee.fore2.fore.utils.FontFamilies

/**
 * One row of the item list: the package name and price on the first line, the date below, and a
 * divider under the row.
 */
@Composable
fun ItemRow(uiClickListener: SubHistoryListState, simpleItem: SubHistoryItemState) {
    // The row is inset by keyline2 on both sides and by keyline above and below.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.template_keyline2), vertical = dimensionResource(id = R.dimen.template_keyline))
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // weight(1f) gives the name all the width the price leaves over, so a long name wraps
            // instead of pushing the price off the row.
            Text(
                text = simpleItem.packageName,
                modifier = Modifier.weight(1f),
                fontFamily = FontFamilies.semi_bold,
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
                color = colorResource(id = R.color.colorOnPrimary)
            )
            // The price keeps its natural width and sits at the end of the row.
            Text(
                text = simpleItem.price,
                fontFamily = FontFamilies.regular,
                fontSize = 14.sp,
                color = colorResource(id = R.color.colorOnPrimary)
            )
        }
        // The date is drawn smaller (12sp against 14sp) and in the secondary text color.
        Text(
            text = simpleItem.date,
            fontFamily = FontFamilies.regular,
            fontSize = 12.sp,
            color = colorResource(id = R.color.secondaryText)
        )
        // The last row of a loaded list ends the list without a divider.
        if (uiClickListener.isLoading || uiClickListener.items.lastOrNull() != simpleItem) {
            // While loading, the last row keeps its divider because more rows are still to follow.
            Divider(modifier = Modifier.padding(top = dimensionResource(id = R.dimen.template_keyline)))
        }
    }
}
