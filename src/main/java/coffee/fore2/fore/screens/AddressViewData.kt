package coffee.fore2.fore.screens

import coffee.fore2.fore.data.model.AddressModel

/**
 * What the address list screen shows: the addresses, or that they are loading, or that a search
 * found none (read by FunctionClickListener kind 1, set by ResponseHandler kind 2).
 */
data class AddressViewData(
    val addresses: List<AddressModel> = emptyList(),
    val isLoading: Boolean = false,
    val isNotFound: Boolean = false,
) {
    /** The addresses, under the name the list's observer reads them by. */
    val address: List<AddressModel> get() = addresses
}
