/*
 * Builds the whole voucher list screen inside one composable body run by composer.runComposable.
 * Before composing, it casts the untyped callbacks to the argument types they are called with and
 * builds the visible tabs as pairs of a kind (0 public, 1 private, 2 pay-later) and that tab's
 * vouchers. The selected tab is kept in remembered state as an index into that pair list, not as a
 * kind, so the tab row and the voucher list both read the same list. Every other part reads
 * straight from the parameters on each call.
 */
package coffee.fore2.fore.compose.screens

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.uiparts.TopBarCmp
import coffee.fore2.fore.utils.runComposable

/**
 * The voucher list screen of VoucherListFragment (ComposeContentLambda kind 10), compiled form:
 * the header bar, the search field, the public / private / pay-later tabs of [tabState], the
 * status messages and the validation error, the chosen voucher with its actions, the tab's
 * vouchers and the bottom button with [labelText].
 *
 * The callbacks are the fragment's (VoucherListAction, VoucherListClickHandler): [onPrimaryAction]
 * the bottom button, [onOpenDetail] a tap on a voucher, [onSearchTextChanged] the typed keyword,
 * [onApply] / [onApplySearched] a voucher's use button (from the list / from a search),
 * [onRedeem] the claim button of a claimable voucher, [onSubmitCart] the use button of the chosen
 * voucher and [onOpenDetailScreen] its detail button.
 */
@Suppress("UNCHECKED_CAST")
fun Screens.VoucherListScreen(
    isShowHeaderTopBar: Boolean,
    tabState: VoucherTabUiState,
    chosenVoucher: VoucherModel?,
    showValidationError: Boolean,
    statusMessages: List<String>?,
    onPrimaryAction: Function0<*>,
    onOpenDetail: Function1<*, *>,
    onSearchTextChanged: Function1<*, *>,
    onApply: Function1<*, *>,
    onApplySearched: Function1<*, *>,
    onRedeem: Function1<*, *>,
    onSubmitCart: Function0<*>,
    onOpenDetailScreen: Function0<*>,
    labelText: String?,
    composer: Composer,
    changed: Int,
) {
    // These casts are unchecked and never fail here. Any type mismatch only shows up when a
    // callback runs. The use-button target is fixed once per call: with a non-empty search keyword
    // every use button goes to onApplySearched, otherwise to onApply.
    val openDetail = onOpenDetail as (VoucherModel) -> Any?
    val search = onSearchTextChanged as (String) -> Any?
    val apply = (if (tabState.searchKeyword.isNotEmpty()) onApplySearched else onApply) as (VoucherModel) -> Any?
    val redeem = onRedeem as (VoucherModel) -> Any?
    val tabs = buildList {
        // Tabs are added in the order public, private, pay-later. filterIsInstance drops any entry
        // that is not a VoucherModel. Public and private follow their flags even when empty, but
        // pay-later only appears when it has vouchers. Example: public hidden, private shown, two
        // pay-later vouchers gives [(1, private), (2, pay-later)], so index 0 is the private tab.
        if (tabState.isVisiblePublicVoucher) add(0 to tabState.tabVoucherUiModel.filterIsInstance<VoucherModel>())
        if (tabState.isVisiblePrivateVoucher) add(1 to tabState.tabPrivateVouchersUiModel.filterIsInstance<VoucherModel>())
        val payLater = tabState.tabPayLaterVouchersUiModel.filterIsInstance<VoucherModel>()
        if (payLater.isNotEmpty()) add(2 to payLater)
    }
    composer.runComposable {
        // Remembered across recompositions, so the index can outlive a change in the tabs list.
        var selectedTab by remember { mutableStateOf(0) }
        // Null when no back-dispatcher owner is provided; the back button then does nothing.
        val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        Column(Modifier.fillMaxSize()) {
            if (isShowHeaderTopBar) {
                TopBarCmp(title = stringResource(R.string.voucher), onClickBackButton = { backDispatcher?.onBackPressed() })
            }
            OutlinedTextField(
                value = tabState.searchKeyword,
                onValueChange = { search(it) },
                placeholder = { Text(stringResource(R.string.search_your_voucher)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            )
            // With one tab or none there is no tab row, and the list shows tabs[0] (or nothing)
            // since selectedTab stays 0.
            if (tabs.size > 1) {
                // coerceAtMost keeps the indicator index within range when the tabs list has
                // shrunk below the remembered index.
                TabRow(selectedTabIndex = selectedTab.coerceAtMost(tabs.lastIndex)) {
                    tabs.forEachIndexed { index, (kind, _) ->
                        Tab(
                            selected = index == selectedTab,
                            onClick = { selectedTab = index },
                            text = {
                                Text(
                                    when (kind) {
                                        // The label comes from the tab's kind, not its position,
                                        // so a hidden public tab doesn't shift the names.
                                        0 -> stringResource(R.string.voucher)
                                        1 -> stringResource(R.string.collection_claimed_voucher)
                                        else -> "Pay Later"
                                    }
                                )
                            },
                        )
                    }
                }
            }
            if (tabState.isShowLoadingTab) {
                CircularProgressIndicator(Modifier.padding(16.dp).align(Alignment.CenterHorizontally))
            }
            // Each message is drawn as its own red line; a null list draws none.
            statusMessages.orEmpty().forEach {
                Text(it, color = Color(0xFFD32F2F), modifier = Modifier.padding(horizontal = 16.dp))
            }
            if (showValidationError) {
                Text(stringResource(R.string.text_try_another_voucher_code), color = Color(0xFFD32F2F), modifier = Modifier.padding(horizontal = 16.dp))
            }
            if (chosenVoucher != null && chosenVoucher.voucherId != 0) { // clearVoucherList leaves an empty VoucherModel: none chosen
                Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(chosenVoucher.promoName, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                    TextButton(onClick = { onOpenDetailScreen() }) { Text(stringResource(R.string.detail_voucher_info)) }
                    TextButton(onClick = { onSubmitCart() }) { Text(stringResource(R.string.use)) }
                }
            }
            // weight(1f) gives the list the height left over, which keeps the bottom button below
            // it.
            LazyColumn(Modifier.weight(1f).fillMaxWidth()) {
                // getOrNull plus orEmpty turn an out-of-range selectedTab into an empty list
                // instead of a crash.
                items(tabs.getOrNull(selectedTab)?.second.orEmpty()) { voucher ->
                    Row(
                        Modifier.fillMaxWidth().clickable { openDetail(voucher) }.padding(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(Modifier.weight(1f)) {
                            Text(voucher.promoName, fontWeight = FontWeight.Bold)
                            Text(voucher.code)
                        }
                        // A claimable voucher not yet claimed offers claim through redeem; any
                        // other voucher offers use through the apply target chosen above.
                        if (voucher.isClaimableVoucher && !voucher.isClaimed) {
                            TextButton(onClick = { redeem(voucher) }) { Text(stringResource(R.string.claim_voucher)) }
                        } else {
                            TextButton(onClick = { apply(voucher) }) { Text(stringResource(R.string.use)) }
                        }
                    }
                }
            }
            // The bottom button shows only when labelText is neither null nor empty.
            if (!labelText.isNullOrEmpty()) {
                Button(onClick = { onPrimaryAction() }, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    Text(labelText)
                }
            }
        }
    }
}
