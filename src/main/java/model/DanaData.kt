package model

/** The linked DANA wallet: balance, the one-time token and the pages for paying and topping up. */
data class DanaData(
    val balance: Double,
    val ott: String,
    val maskId: String,
    val transactionUrl: String,
    val topUpUrl: String,
)
