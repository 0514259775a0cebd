/*
 * Maps type strings to store ordering modes, falling back to ALL for unknown or null strings.
 */
package coffee.fore2.fore.data.model

enum class StoreType(val typeString: String) {
    ALL("all"), PICKUP_ONLY("pickup_only"), DELIVERY_ONLY("delivery_only");

    companion object {
        private val typeValues = values().associateBy(StoreType::typeString)

        fun getByString(typeString: String?) = typeValues[typeString] ?: ALL
    }
}
