/*
 * Shows a two-column grid of loyalty product items under a top bar whose back button calls
 * onClickBackButton. Each grid cell stacks a spacer, the item component and, for the last item
 * only, a second spacer. Item clicks go straight to onClickItem without any change.
 */
package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.LoyaltyProductItemBorderlessCmp
import coffee.fore2.fore.uiparts.TopBarCmp
import coffee.fore2.fore.compose.LoyaltyProductItemState

/**
 * With the default empty list, only the top bar is drawn and the grid has no cells.
 */
@Composable
fun LoyaltyProductListScreenCmp(states: List<LoyaltyProductItemState> = listOf(), onClickBackButton: () -> Unit = {}, onClickItem: (position : Int) ->Unit = {}) {
    // The grid always has two columns, so five states fill three rows and the last row holds one
    // item.
    Scaffold(
        topBar = { TopBarCmp(title = stringResource(R.string.point_can_exchanged), onClickBackButton = onClickBackButton) },
        content = { _ ->
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.dp2x),
                        end = dimensionResource(R.dimen.dp2x),
                        bottom = dimensionResource(R.dimen.dp2x)
                    )
                    .fillMaxSize(),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.dp2x)),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.dp2x)),
                content = {
                    itemsIndexed(states) { index, itemState ->
                            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp2x)))
                                // Each item in any row after the first sits two dp2x steps below
                                // the previous row: one step from the grid's spacing and one from
                                // its own spacer.
                                LoyaltyProductItemBorderlessCmp(state = itemState, onClickItem = onClickItem)
                            // extra bottom space after the last item
                            if (index == states.lastIndex) Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp2x)))
                    }
                }
            )
        }
    )
}
