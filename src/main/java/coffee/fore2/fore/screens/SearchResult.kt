package coffee.fore2.fore.screens

import coffee.fore2.fore.data.model.AddressModel

/** One address search answer: the mode it was made in, the matching addresses, and whether none matched. */
data class SearchResult(val mode: Int, val addresses: List<AddressModel>, val isEmpty: Boolean) {
    private var hasData = true

    /** A result without data (the address screen's "not loaded yet"). */
    constructor(mode: Int, addresses: Nothing?, isEmpty: Boolean) : this(mode, emptyList(), isEmpty) {
        hasData = false
    }

    /** The addresses, or null for a result without data. */
    val data: List<AddressModel>? get() = if (hasData) addresses else null
}
