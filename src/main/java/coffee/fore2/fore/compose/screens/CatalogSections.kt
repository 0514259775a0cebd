package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.format.CurrencyConfig
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.ProductItemState
import coffee.fore2.fore.utils.runComposable
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The catalog's search: the keyword typed and the products found for it. */
data class CatalogSearchState(val query: String, val data: List<Any>)

/** What the catalog's cart dock shows besides the count and total: the order mode and the store's texts. */
data class CatalogCartDockState(val isDelivery: Boolean, val estimationText: String, val promoText: String)

/** The search of the catalog. */
val CatalogScreenStates.search: CatalogSearchState get() = CatalogSearchState(searchQuery, searchProductStates)

/** The categories the search results are grouped by. */
val CatalogScreenStates.searchOptions: List<Any> get() = categoryStates

/** The products in the cart (quantity above zero), once each, for the quick cart sheet. */
val CatalogScreenStates.quickCart: List<ProductItemState>
    get() = (productStates.flatMap { (it as? List<*>).orEmpty() } + productSuggestionState)
        .filterIsInstance<ProductItemState>().filter { it.qty > 0 }.distinctBy { it.id }

/** The cart dock's state. */
val CatalogScreenStates.cartDock: CatalogCartDockState get() = CatalogCartDockState(isDelivery, estimationText, storePromoText)

/** The catalog's no-argument actions by [kind]: 6 refreshes the catalog, 7 clears the cart, 8 goes on to the cart. */
class CatalogAction(private val actions: ProductActions, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            6 -> actions.onRefresh()
            7 -> actions.onClearCart()
            8 -> actions.onCheckout()
        }
    }
}

/**
 * The quick cart sheet's actions by [kind]: 3 opens the tapped product (a [ProductItemState]), 4
 * changes a product's quantity by one (a pair of the [ProductItemState] and +1 or -1).
 */
class CatalogInputAction(private val actions: ProductActions, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            3 -> actions.onProductDetail((value as ProductItemState).data)
            4 -> {
                val (item, step) = value as Pair<ProductItemState, Int>
                if (step > 0) actions.onQuantityIncrease(item.data, item.qty) else actions.onQuantityDecrease(item.data, item.qty)
            }
        }
    }
}

/** The effect started while a search keyword is typed: the catalog switches to its search section. */
class CatalogSearchModeEffect(private val isSearching: MutableState<Boolean>, private val unused: Any?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        isSearching.value = true
        return Unit
    }
}

/** The sections of the catalog screen, compiled form (called from [CatalogContentLambda]). */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
object SectionStates {

    /** The search section: the keyword [query], its category [options] and the products found ([data]). */
    @JvmStatic
    fun CatalogSection(changed: Int, composer: Composer, query: String, data: List<*>, options: List<*>) {
        val results = data.filterIsInstance<ProductItemState>()
        val categories = options.filterIsInstance<CatalogCategoryState>().filter { it.name.isNotEmpty() }
        composer.runComposable {
            LazyColumn(Modifier.fillMaxSize()) {
                item {
                    Text(query, fontWeight = FontWeight.Bold, modifier = Modifier.padding(16.dp))
                }
                if (categories.isNotEmpty()) {
                    item {
                        Text(categories.joinToString(" · ") { it.name }, modifier = Modifier.padding(horizontal = 16.dp))
                    }
                }
                items(results) { item -> CatalogProductRow(item) }
                if (results.isEmpty()) {
                    item { Text(stringResource(R.string.catalog_search_no_match), modifier = Modifier.padding(16.dp)) }
                }
            }
        }
    }

    /**
     * The catalog's product list in [listState]: the store's texts, a cart row that opens the quick
     * cart sheet ([onShowSheet]), the favourites, then each category with its products. A product
     * opens its detail; its buttons add it or change its quantity.
     */
    @JvmStatic
    fun ProductList(
        listState: LazyListState,
        catalogState: CatalogScreenStates,
        actions: ProductActions,
        onShowSheet: Function0<Unit>,
        composer: Composer,
        changed: Int,
    ) {
        val categories = catalogState.categoryStates.filterIsInstance<CatalogCategoryState>()
        // The suggestion category is put first without a product group of its own.
        val offset = if (categories.firstOrNull()?.isSuggestion == true) 1 else 0
        composer.runComposable {
            LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                item {
                    Column(Modifier.padding(16.dp)) {
                        if (catalogState.storeDescription.isNotEmpty()) Text(catalogState.storeDescription)
                        if (catalogState.estimationText.isNotEmpty()) Text(catalogState.estimationText)
                        if (catalogState.storePromoText.isNotEmpty()) Text(catalogState.storePromoText, color = Color(0xFF8B5E3C))
                    }
                }
                if (catalogState.cartCount.total > 0) {
                    item {
                        TextButton(onClick = { onShowSheet() }, modifier = Modifier.padding(horizontal = 8.dp)) {
                            Text(stringResource(R.string.total) + ": " + catalogState.cartCount.total)
                        }
                    }
                }
                val favorites = catalogState.favoriteState
                if (favorites.states.isNotEmpty()) {
                    item { CategoryTitle(favorites.label) }
                    items(favorites.states.filterIsInstance<ProductItemState>()) { item -> CatalogProductRow(item, actions) }
                }
                categories.forEachIndexed { index, category ->
                    val products = if (category.isSuggestion) catalogState.productSuggestionState
                    else (catalogState.productStates.getOrNull(index - offset) as? List<*>).orEmpty()
                    val rows = products.filterIsInstance<ProductItemState>()
                    if (rows.isNotEmpty()) {
                        item { CategoryTitle(category.name) }
                        items(rows) { item -> CatalogProductRow(item, actions) }
                    }
                }
            }
        }
    }

    /** The quick cart sheet over the list: the products in [quickCart] with their quantity buttons. */
    @JvmStatic
    fun MainQuickCartSheet(
        quickCart: List<ProductItemState>,
        onProductClick: Function1<Any?, Unit>,
        onQuantityChange: Function1<Any?, Unit>,
        onDismiss: Function0<Unit>,
        composer: Composer,
        changed: Int,
    ) {
        composer.runComposable {
            Dialog(onDismissRequest = { onDismiss() }) {
                Surface(Modifier.fillMaxWidth()) {
                    LazyColumn(Modifier.padding(vertical = 8.dp)) {
                        items(quickCart) { item ->
                            Row(
                                Modifier.fillMaxWidth().clickable { onProductClick(item) }.padding(16.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Column(Modifier.weight(1f)) {
                                    Text(item.name, fontWeight = FontWeight.Bold)
                                    Text(item.price)
                                }
                                TextButton(onClick = { onQuantityChange(item to -1) }) { Text("-") }
                                Text(item.qty.toString())
                                TextButton(onClick = { onQuantityChange(item to 1) }) { Text("+") }
                            }
                        }
                    }
                }
            }
        }
    }

    /** The cart dock under the list: [count] products for [total], the dock's texts, the clear-cart button and the way on to the cart. */
    @JvmStatic
    fun MainCartDockSection(
        cartDock: CatalogCartDockState,
        count: Int,
        total: Double,
        onClearCart: Function0<Unit>,
        onCheckout: Function0<Unit>,
        composer: Composer,
        changed: Int,
    ) {
        composer.runComposable {
            Row(
                Modifier.fillMaxWidth().background(Color(0xFFF5F5F5)).padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(Modifier.weight(1f)) {
                    Text(
                        stringResource(if (cartDock.isDelivery) R.string.catalog_mode_shipping else R.string.catalog_mode_pickup) +
                            " · " + count + " · " + CurrencyConfig.formatPrice(null, total),
                        fontWeight = FontWeight.Bold,
                    )
                    if (cartDock.estimationText.isNotEmpty()) Text(cartDock.estimationText)
                    if (cartDock.promoText.isNotEmpty()) Text(cartDock.promoText)
                }
                TextButton(onClick = { onClearCart() }) { Text("×") }
                TextButton(onClick = { onCheckout() }) { Text(stringResource(R.string.catalog_checkout)) }
            }
        }
    }

    @Composable
    private fun CategoryTitle(title: String) {
        Text(title, fontWeight = FontWeight.Bold, modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp))
    }

    /** A product row: name, description and price; with [actions], a tap opens it and its buttons add it or change its quantity. */
    @Composable
    private fun CatalogProductRow(item: ProductItemState, actions: ProductActions? = null) {
        Row(
            Modifier.fillMaxWidth()
                .clickable(enabled = actions != null && item.isActive) { actions?.onProductDetail(item.data) }
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Text(item.name, fontWeight = FontWeight.Bold)
                if (item.description.isNotEmpty()) Text(item.description, maxLines = 2)
                Text(item.price)
            }
            if (actions != null && item.isActive && !item.isOutOfStock) {
                if (item.qty > 0) {
                    TextButton(onClick = { actions.onQuantityDecrease(item.data, item.qty) }) { Text("-") }
                    Text(item.qty.toString())
                    TextButton(onClick = { actions.onQuantityIncrease(item.data, item.qty) }) { Text("+") }
                } else {
                    TextButton(onClick = { actions.onProductQuickAdd(item.data) }) { Text("+") }
                }
            }
        }
    }
}
