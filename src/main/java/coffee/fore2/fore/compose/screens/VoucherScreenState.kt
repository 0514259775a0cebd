package coffee.fore2.fore.compose.screens

/**
 * The action row of a voucher screen: the texts of its left and right buttons, and whether each
 * can be pressed.
 */
data class VoucherScreenState(
    val leftActionText: String = "",
    val rightActionText: String = "",
    val isLeftActionEnabled: Boolean = true,
    val isRightActionEnabled: Boolean = true,
)
