package coffee.fore2.fore.compose.screens

/**
 * Holds information about the loading state
 */
data class CatalogLoadingState(
    val isLoading: Boolean = false,
    val storeName: String = "",
    val storeDistance: String = "",
)
