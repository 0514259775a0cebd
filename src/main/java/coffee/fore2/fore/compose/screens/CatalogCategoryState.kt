package coffee.fore2.fore.compose.screens

/**
 * Holds information about the category of the catalog
 */
data class CatalogCategoryState(
    val id: Int = 0,
    val name: String = "",
    val isRecommended: Boolean = false,
    val isFavourite: Boolean = false,
    val isSuggestion: Boolean = false,
)
