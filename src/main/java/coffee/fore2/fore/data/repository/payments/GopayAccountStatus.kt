package coffee.fore2.fore.data.repository.payments

/** The state of the user's GoPay link, as account_status sends it. */
enum class GopayAccountStatus(val typeString: String) {
    NONE(""), PENDING("PENDING"), ENABLED("ENABLED"), DISABLED("DISABLED"), EXPIRED("EXPIRED");

    companion object {
        @JvmField
        val typesString: Map<String, GopayAccountStatus> = values().associateBy { it.typeString }
    }
}
