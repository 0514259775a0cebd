package coffee.fore2.fore.screens

import coffee.fore2.fore.data.model.AddressModel

/** One address search answer: the mode it was made in, the matching addresses, and whether none matched. */
data class SearchResult(val mode: Int, val addresses: List<AddressModel>, val isEmpty: Boolean)
