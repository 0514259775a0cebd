package voucher

/**
 * A voucher just redeemed by code: its usage id and code, the promo it belongs to and how many
 * were given.
 */
data class VoucherModelWrapper(
    val vcuId: Int,
    val vcuCode: String,
    val prmId: Int,
    val prmName: String,
    val prmBanner: String,
    val vcCount: Int
)
