package coffee.fore2.fore.compose.screens

/**
 * Holds the new user voucher tool tip state.
 */
data class NewUserVoucherTooltipState(
    val isVisible: Boolean,
    val text: String,
)
