/*
 * Shows a scrollable list of voucher cards under a top bar and asks for more vouchers when the
 * user scrolls to the end. VoucherListScreenCmp passes its arguments to MainContent, which builds
 * the Scaffold. Each card gets the shared selectedVoucherCode and callbacks bound to its own
 * voucher. Paging uses a derived reachedBottom flag and a LaunchedEffect keyed on it, so the flag
 * resets only after the caller appends to vouchersState.
 */
package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.VoucherItemCmp
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.uiparts.TopBarCmp
import coffee.fore2.fore.compose.VoucherItemState

@Composable
fun MainContent(
    vouchersState: List<VoucherItemState>,
    selectedVoucherCode: String,
    loadMore: () -> Unit,
    onClickVoucher: (VoucherModel) -> Unit,
    onClickCancelButton: () -> Unit,
    onClickUseButton: (VoucherModel) -> Unit,
    onClickBackButton: () -> Unit
) {
    Scaffold(
        topBar = {
            TopBarCmp(
                stringResource(R.string.voucher_earned),
                onClickBackButton
            )
        },
        content = { _ ->
            val listState = rememberLazyListState()
            val buffer = 1
            // True once the last visible item is the last item and it is not the first one
            val reachedBottom by remember {
                // This is recomputed from layout info on scroll, but readers are notified only
                // when the boolean flips. With 10 items and index 9 visible last, 9 == 10 - 1
                // gives true. With an empty list the null index never equals -1. With a single
                // item its index 0 is excluded, so loadMore is never requested.
                derivedStateOf {
                    val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                    lastVisibleItem?.index != 0 &&
                            lastVisibleItem?.index == listState.layoutInfo.totalItemsCount - buffer
                }
            }
            LaunchedEffect(reachedBottom) {
                // The effect restarts only when reachedBottom changes, so loadMore runs once per
                // arrival at the bottom. It fires again after new items move the end out of view
                // and the user scrolls down to it.
                if (reachedBottom) {
                    loadMore()
                }
            }
            LazyColumn(
                modifier = Modifier
                    .background(color = colorResource(id = R.color.colorLightGray))
                    .fillMaxSize(),
                state = listState,
            ) {
                itemsIndexed(vouchersState) { index, state ->
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp3x)))
                    Box(
                        modifier = Modifier
                            .padding(horizontal = dimensionResource(id = R.dimen.dp3x))
                            .fillMaxWidth()
                    ) {
                        // Select and use are bound to this card's voucher, while cancel is passed
                        // through without a voucher.
                        VoucherItemCmp(
                            state,
                            selectedVoucherCode,
                            { onClickVoucher(state.voucher) },
                            onClickCancelButton,
                            { onClickUseButton(state.voucher) }
                        )
                    }
                    // The extra spacer gives the final card the same gap below it that every card
                    // gets above.
                    if (index == vouchersState.lastIndex) {
                        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp3x)))
                    }
                }
            }
        }
    )
}

@Composable
fun VoucherListScreenCmp(
    vouchersState: List<VoucherItemState> = emptyList(),
    selectedVoucherCode: String = "",
    loadMore: () -> Unit = {},
    onClickVoucher: (VoucherModel) -> Unit = {},
    onClickCancelButton: () -> Unit = {},
    onClickUseButton: (VoucherModel) -> Unit = {},
    onClickBackButton: () -> Unit = {},
) {
    // The last three arguments are named, so their order may differ from MainContent's parameter
    // list.
    MainContent(
        vouchersState,
        selectedVoucherCode,
        loadMore,
        onClickVoucher,
        onClickUseButton = onClickUseButton,
        onClickCancelButton = onClickCancelButton,
        onClickBackButton = onClickBackButton
    )
}
