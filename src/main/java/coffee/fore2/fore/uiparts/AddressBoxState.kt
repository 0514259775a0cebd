/*
 * Holds a title and an address string as one immutable value with value equality.
 */
package coffee.fore2.fore.uiparts

data class AddressBoxState(
        val title: String,
        val address: String
)
