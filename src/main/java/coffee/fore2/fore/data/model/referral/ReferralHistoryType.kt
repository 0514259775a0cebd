/*
 * Names two referral history kinds by their string type; statusValues finds one by string.
 */
package coffee.fore2.fore.data.model.referral

enum class ReferralHistoryType(val type: String) {
    ORDER("order"),
    REGISTER("register");

    companion object {
        @JvmField
        val statusValues: Map<String, ReferralHistoryType> = values().associateBy { it.type }
    }
}
