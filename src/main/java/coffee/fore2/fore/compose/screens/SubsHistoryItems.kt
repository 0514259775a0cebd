package coffee.fore2.fore.compose.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.compose.SubHistoryItemCmp
import history.SubHistoryClickListener
import coffee.fore2.fore.compose.SubHistoryItemState

/** One row of the subscription history list: the history item, then a thin divider. */
@Composable
fun SubsHistoryItem(history: Any?, onClick: SubHistoryClickListener) {
    SubHistoryItemCmp(
        state = history as SubHistoryItemState,
        modifier = Modifier.padding(
            start = dimensionResource(coffee.fore2.fore.R.dimen.dp2x),
            top = dimensionResource(coffee.fore2.fore.R.dimen.dp1x),
            end = dimensionResource(coffee.fore2.fore.R.dimen.dp2x),
            bottom = dimensionResource(coffee.fore2.fore.R.dimen.dp1x)
        ),
        onClick = onClick
    )
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(colorResource(id = coffee.fore2.fore.R.color.colorRippleGray))
    )
}

/** The trailing item of the list: composed once the list is scrolled to its end, it asks for the next page. */
@Composable
fun SubsHistoryFooter(onLastItemReached: () -> Unit) {
    LaunchedEffect(true) {
        onLastItemReached()
    }
}

/** The paging spinner under the rows while the next page loads. */
@Composable
fun SubsHistoryLoading() {
    AnimatedVisibility(visible = true, enter = fadeIn(), exit = fadeOut()) {
        LoaderCmp()
    }
}
