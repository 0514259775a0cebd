package loyalty

/** The outcome of redeeming a loyalty reward: the voucher code it gave. */
data class LoyaltyRedeemResult(val voucherCode: String)
