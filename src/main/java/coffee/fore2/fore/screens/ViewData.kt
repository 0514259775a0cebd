/*
 * Address list screen state, empty and not loading by default.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.data.model.AddressModel

data class ViewData(val address: List<AddressModel> = listOf(), val isNotFound: Boolean = false, val isLoading: Boolean = false)
