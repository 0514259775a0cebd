/*
 * Gift states, each tied to a lowercase string, where valueList maps each string back to its entry
 * and a string it does not hold gives null.
 */
package coffee.fore2.fore.data.model.giftvoucher

enum class GiftStatus(val value: String) {
    WAITING("waiting"),
    REJECTED("rejected"),
    RECEIVED("received"),
    EXPIRED("expired"),
    UNREGISTERED("unregistered"),
    NONE("");

    companion object {
        @JvmField
        val valueList = values().associateBy { it.value }
    }
}
