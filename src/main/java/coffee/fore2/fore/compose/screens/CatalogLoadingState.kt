package coffee.fore2.fore.compose.screens

/**
 * Holds information about the loading state
 */
data class CatalogLoadingState(
    val isLoading: Boolean = false,
    val storeName: String = "",
    val storeDistance: String = "",
) {
    /** A non-zero [state] means loading; a null name or distance reads as blank. */
    constructor(state: Int, storeName: String?, storeDistance: String?) :
        this(state != 0, storeName ?: "", storeDistance ?: "")
}
