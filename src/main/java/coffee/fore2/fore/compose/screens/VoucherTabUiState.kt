package coffee.fore2.fore.compose.screens

/**
 * The tabs of the voucher list screen: which of the private (the user's own) and public tabs show,
 * the vouchers of the public, private and pay-later tabs, whether the tab loader shows, and the
 * search keyword typed.
 */
data class VoucherTabUiState(
    val isVisiblePrivateVoucher: Boolean,
    val isVisiblePublicVoucher: Boolean,
    val tabVoucherUiModel: List<*>,
    val tabPrivateVouchersUiModel: List<*>,
    val tabPayLaterVouchersUiModel: List<*>,
    val isShowLoadingTab: Boolean,
    val searchKeyword: String,
)
