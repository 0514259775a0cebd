/*
 * Vote states with integer codes; valueInts maps a code back, or gives null.
 */
package coffee.fore2.fore.data.model

enum class VoteResult(val valueInt: Int) {
    NONE(-1),
    UP_VOTE(1),
    DOWN_VOTE(0);

    companion object {
        @JvmField
        val valueInts: Map<Int, VoteResult> = values().associateBy(VoteResult::valueInt)
    }
}
