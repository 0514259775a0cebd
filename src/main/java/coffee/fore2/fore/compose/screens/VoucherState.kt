package coffee.fore2.fore.compose.screens

/**
 * One applied voucher in the voucher screen's row of picked vouchers: its [code] (the key of the
 * row and what remove/footer callbacks report), the [name] on the chip and the [footer] text under it.
 */
data class VoucherState(
    val code: String,
    val name: String = "",
    val footer: String = "",
)
