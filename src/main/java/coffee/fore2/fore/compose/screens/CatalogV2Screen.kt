package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.StoreLocationSelection
import coffee.fore2.fore.viewmodel.CatalogViewModel

/**
 * The catalog screen of the catalog fragment: gathers the view model's states into one
 * [CatalogScreenStates] and shows [CatalogContentLambda] with [actions] as its callbacks.
 */
@Composable
fun CatalogV2Screen(viewModel: CatalogViewModel, actions: ProductActions) {
    val loadingState by viewModel.uiState.collectAsState()
    val pullRefreshLoading by viewModel.loadingFlow.collectAsState()
    val favoriteState by viewModel.catalogState.collectAsState()
    val storeState by viewModel.storeState.collectAsState()
    val addressState by viewModel.addressLabel.collectAsState()
    val cartCount by viewModel.cartSummary.collectAsState()
    val storeDescription by viewModel.messageFlow.collectAsState()
    val estimationText by viewModel.estimationText.collectAsState()
    val storePromoText by viewModel.statusText.collectAsState()
    val isDelivery by viewModel.deliveryModeFlow.collectAsState()
    val searchQuery by viewModel.searchText.collectAsState()
    val catalogState = CatalogScreenStates(
        loadingState,
        pullRefreshLoading,
        viewModel.productGroups.toList(),
        viewModel.searchResults.toList(),
        favoriteState,
        viewModel.categories.toList(),
        storeState,
        addressState,
        cartCount,
        storeDescription,
        estimationText,
        storePromoText,
        isDelivery,
        viewModel.highlightedProducts.toList(),
        searchQuery,
    )
    CatalogScreen(catalogState, actions)
}

/**
 * The catalog content for [catalogState], with [actions] as its callbacks: over it the store
 * header (CatalogScreenHandler kind 2: its store row opens the store selection) and the search box
 * (kind 3); the search section shows while a keyword is typed.
 */
@Composable
fun CatalogScreen(catalogState: CatalogScreenStates, actions: ProductActions) {
    val isRefreshing = remember { mutableStateOf(false) }
    val searchCleared = catalogState.searchQuery.isEmpty()
    LaunchedEffect(searchCleared) { if (searchCleared) isRefreshing.value = false }
    val content = CatalogContentLambda(catalogState, actions, isRefreshing)
    val onSearch = remember(actions) { CatalogScreenHandler(actions, 3) }
    Column(modifier = Modifier.fillMaxSize()) {
        AndroidView(
            factory = { CatalogScreenHandler(actions, 2).invoke(it) as StoreLocationSelection },
            modifier = Modifier.fillMaxWidth(),
            update = { it.setStoreInformation(catalogState.storeState) },
        )
        OutlinedTextField(
            value = catalogState.searchQuery,
            onValueChange = { onSearch(it) },
            placeholder = { Text(stringResource(R.string.catalog_search_hint)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        )
        content.invoke(this, currentComposer, 0)
    }
}
