/*
 * Bundles what a catalog screen renders into one immutable value: loading and pull-refresh flags,
 * product, search, category and suggestion lists, store, address and cart state, display texts and
 * the delivery flag.
 */
package coffee.fore2.fore.compose.screens

import coffee.fore2.fore.uiparts.AddressCatalogState
import coffee.fore2.fore.uiparts.StoreCatalogState

/**
 * Only searchQuery has a default, so every other field must be passed on construction, and copy()
 * gives a changed snapshot.
 */
data class CatalogScreenStates(
    val loadingState: CatalogLoadingState,
    val pullRefreshLoading: Boolean,
    val productStates: List<Any>,
    val searchProductStates: List<Any>,
    val favoriteState: FavoriteCatalogState,
    val categoryStates: List<Any>,
    val storeState: StoreCatalogState,
    val addressState: AddressCatalogState,
    val cartCount: CartCountState,
    val storeDescription: String,
    val estimationText: String,
    val storePromoText: String,
    val isDelivery: Boolean,
    val productSuggestionState: List<Any>,
    /** The search keyword typed on the catalog. */
    val searchQuery: String = "")
