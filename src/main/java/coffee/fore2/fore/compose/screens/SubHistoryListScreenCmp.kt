/*
 * Renders a subscription-history screen: a top bar with a back button over a body that shows one
 * of four states, chosen from a SubHistoryListState. The public entry point passes the state and
 * callbacks to MainContent, which picks a full-screen spinner, an error view with a retry button,
 * an empty view, or the scrolling list. The list asks for more data through onLastItemReached
 * whenever its trailing sentinel item is composed, and it shows a footer loader while a further
 * load runs. No state is held here: every change must come back in as a new SubHistoryListState
 * from the caller.
 */
@file:JvmName("SubHistoryListScreen")

package coffee.fore2.fore.compose.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.compose.SubHistoryItemCmp
import coffee.fore2.fore.data.model.SubsHistoryStatus
import coffee.fore2.fore.uiparts.ButtonStyle
import coffee.fore2.fore.uiparts.RoundedButtonCmp
import coffee.fore2.fore.uiparts.TopBarCmp
import theme.appFontFamily

/**
 * Stateless entry point; every callback defaults to a no-op, so a caller that omits one gets a
 * screen whose control does nothing. Item clicks are passed through unchanged to each
 * SubHistoryItemCmp.
 */
@Composable
public fun SubHistoryListScreenCmp(
    state: SubHistoryListState,
    onClickBackButton: () -> Unit = {  },
    onClickItemDetail: (Int, SubsHistoryStatus, Int) -> Unit = { _, _, _ ->  },
    onLastItemReached: () -> Unit = {  },
    onRefreshClicked: () -> Unit = {  }
) {
    // The content lambda's padding argument is discarded, so MainContent is laid out without the
    // scaffold's inner padding values.
    Scaffold(
        topBar = {
            TopBarCmp(title = stringResource(coffee.fore2.fore.R.string.subs_history_header_text), onClickBackButton)
        },
        content = { _ ->
            MainContent(
                state = state,
                onClickItemDetail = onClickItemDetail,
                onLastItemReached = onLastItemReached,
                onRefreshClicked = onRefreshClicked
            )
        }
    )
}

/**
 * Full-screen centred placeholder for a finished load that returned no items.
 */
@Composable
private fun SubsHistoryEmptyCmp() {
    Column(modifier = Modifier.fillMaxWidth().fillMaxHeight(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally, ) {
        Image(
            painter = painterResource(id = 2131231587),
            contentDescription = "", modifier = Modifier.size(96.dp).height(96.dp))
        Text(
            text = stringResource(coffee.fore2.fore.R.string.subs_history_no_item),
            modifier = Modifier.padding(top = dimensionResource(coffee.fore2.fore.R.dimen.dp2x)),
            color = colorResource(coffee.fore2.fore.R.color.colorDarkGray82),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = appFontFamily)
    }
}

/**
 * Full-screen error view whose button is the only route in this file from the error state back to
 * a reload, through onRefreshClicked.
 */
@Composable
private fun SubsHistoryErrorCmp(
    onRefreshClicked: () -> Unit = {  }
) {
    Column(modifier = Modifier.fillMaxWidth().fillMaxHeight(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally, ) {
        Text(
            text = stringResource(coffee.fore2.fore.R.string.gagal_tampil_subs_history),
            modifier = Modifier.padding(horizontal = dimensionResource(coffee.fore2.fore.R.dimen.dp2x)), color = colorResource(coffee.fore2.fore.R.color.colorGreen41), fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = appFontFamily, textAlign = TextAlign.Center)
        Text(
            text = stringResource(coffee.fore2.fore.R.string.subs_history_error_text),
            modifier = Modifier.padding(horizontal = dimensionResource(coffee.fore2.fore.R.dimen.dp2x), vertical = dimensionResource(coffee.fore2.fore.R.dimen.dp2x)),
            color = colorResource(coffee.fore2.fore.R.color.colorDark), fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = appFontFamily, textAlign = TextAlign.Center)
        RoundedButtonCmp(
            style = ButtonStyle.PRIMARY,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(coffee.fore2.fore.R.dimen.dp2x), vertical = dimensionResource(coffee.fore2.fore.R.dimen.dp2x)),
            text = stringResource(coffee.fore2.fore.R.string.problem_modal_button_text), onClick = onRefreshClicked)
    }
}

/**
 * Chooses exactly one body by checking the state in a fixed order, so earlier conditions win over
 * later ones.
 */
@Composable
private fun MainContent(
    state: SubHistoryListState,
    onClickItemDetail: (Int, SubsHistoryStatus, Int) -> Unit,
    onLastItemReached: () -> Unit,
    onRefreshClicked: () -> Unit
) {
    // The spinner replaces the whole body only for a first load; with isLoading true and 10 items
    // already present this branch is skipped, and the list shows with a footer loader instead.
    if (state.isLoading && state.items.isEmpty()) {
        Box(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(64.dp)
                    .align(Alignment.Center),
                color = colorResource(id = coffee.fore2.fore.R.color.colorGreen41)
            )
        }
    } else if (state.isError) {
        // The error check comes before the item checks, so isError with 10 items already loaded
        // hides those items behind the error view.
        SubsHistoryErrorCmp(onRefreshClicked)
    } else if (state.items.isEmpty()) {
        SubsHistoryEmptyCmp()
    } else {
        SubsHistoryListContent(state = state, onClickItemDetail = onClickItemDetail, onLastItemReached = onLastItemReached)
    }
}

/**
 * Assumes items is non-empty when called from MainContent, but still works on an empty list: only
 * the sentinel and, if loading, the loader would be composed.
 */
@Composable
internal fun SubsHistoryListContent(
    state: SubHistoryListState,
    onClickItemDetail: (Int, SubsHistoryStatus, Int) -> Unit,
    onLastItemReached: () -> Unit,
) {
    LazyColumn() {
        // Each row is followed by a 1dp divider, including the last row.
        items(state.items) { item ->
            SubHistoryItemCmp(
                state = item, modifier = Modifier.padding(start = dimensionResource(coffee.fore2.fore.R.dimen.dp2x), top = dimensionResource(coffee.fore2.fore.R.dimen.dp1x), end = dimensionResource(coffee.fore2.fore.R.dimen.dp2x), bottom = dimensionResource(coffee.fore2.fore.R.dimen.dp1x)), onClick = onClickItemDetail)
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(colorResource(id = coffee.fore2.fore.R.color.colorRippleGray)))
        }
        // Sentinel after the last row; it is composed only once the end of the list scrolls into
        // view, or at once when the rows do not fill the screen.
        item {
            // The constant key runs the effect once each time the sentinel enters composition, so
            // scrolling away and back, which disposes and recomposes it, calls onLastItemReached
            // again.
            LaunchedEffect(true) {
                onLastItemReached()
            }
        }
        // The footer loader appears only for a load after the first, because an empty list with
        // isLoading set never reaches this list.
        if (state.isLoading && state.items.isNotEmpty()) item { 
            AnimatedVisibility(visible = true, enter = fadeIn(), exit = fadeOut()) {
                LoaderCmp()
            }
        }
    }
}
