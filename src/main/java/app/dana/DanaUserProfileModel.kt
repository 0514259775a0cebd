package app.dana

/**
 * Plain holder for the wallet profile; balance is a Double.
 */
data class DanaUserProfileModel(
    val balance: Double,
    val OTT: String,
    val maskDanaId: String,
    val transactionUrl: String,
    val topupUrl: String
) {
    /** The one-time token under the name the wallet handlers read. */
    val ott: String get() = OTT
}
