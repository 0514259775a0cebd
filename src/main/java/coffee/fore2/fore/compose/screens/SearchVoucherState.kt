/*
 * Voucher search state: loading and redeeming flags plus an optional voucher list item.
 */
package coffee.fore2.fore.compose.screens

import coffee.fore2.fore.uiparts.VoucherListItemState

data class SearchVoucherState(
    val isLoading: Boolean = false,
    val isRedeeming: Boolean = false,
    val voucherListState: VoucherListItemState? = null
)
