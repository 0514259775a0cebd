/*
 * Home reward kinds with string values; valueList maps a value back to its constant, giving null
 * for an unknown one.
 */
package coffee.fore2.fore.data.model

enum class HomeRewardType(val value: String) {
    REGISTER("register"),
    TRANSACTIONONE("transaction_one"),
    TRANSACTIONTWO("transaction_two"),
    REWARD_TITLE("reward_title"),
    REWARD_SUBTITLE("reward_subtitle"),
    REWARD_FOOTER("reward_footer"),
    NONE("");
    companion object {
        val valueList = values().map { it.value to it }.toMap()
    }
}
