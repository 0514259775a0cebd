/*
 * Maps status strings to store states, treating any unknown or null string as INACTIVE.
 */
package coffee.fore2.fore.data.model

enum class StoreStatus(val status: String) {
    ACTIVE("active"), INACTIVE("inactive"), COMING_SOON("coming_soon");

    companion object {
        private val statusValues = values().associateBy(StoreStatus::status)

        fun getByString(status: String?): StoreStatus = statusValues[status] ?: INACTIVE
    }
}
