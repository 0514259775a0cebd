/*
 * Applies the result of a favourites or suggestion fetch to a CatalogViewModel, with the step
 * picked by the index given at construction: 0 applies it silently, 1 after a product replace and
 * any other value after a product delete, the last two also showing a toast. Each successful
 * branch rebuilds productItems so that favourite flags match the returned products, publishes a
 * FavoriteCatalogState to catalogState and, when data is non-empty, may put a single id 0
 * CatalogCategoryState at the head of categories. The arguments arrive untyped as success flag,
 * category name, product list and, for indexes 1 and 2, an optional error.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.R
import coffee.fore2.fore.compose.ProductItemState
import coffee.fore2.fore.compose.ProductStateMapper
import coffee.fore2.fore.compose.screens.CatalogCategoryState
import coffee.fore2.fore.compose.screens.FavoriteCatalogState
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.network.EndpointError
import callbacks.ItemState
import coffee.fore2.fore.uiparts.ForeToast

class CatalogUpdateHandler(
    private val viewModel: CatalogViewModel,
    private val index: Int
) : ItemState {
    /**
     * The casts throw ClassCastException if p1 or p2 is null or of another type. The list cast is
     * unchecked, so wrong element types only fail once productId is read. Every branch returns
     * Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val vm = viewModel
        when (index) {
            0 -> {
                val isSuccess = p1 as Boolean
                val categoryName = p2 as String
                val data = p3 as List<ProductModel>

                // On failure, index 0 changes nothing and shows nothing.
                if (isSuccess) {
                    // Only the exact name "Recommended" counts as a suggestion, so "recommended"
                    // takes the favourites path.
                    val isSuggestion = categoryName == "Recommended"
                    val updatedCatalog: MutableList<List<ProductItemState>> = if (isSuggestion) {
                        // A suggestion result carries no favourite information, so every flag on
                        // the board is cleared.
                        vm.productItems.map { row ->
                            row.map { it.copy(isFavourite = false) }
                        }.toMutableList()
                    } else {
                        vm.productItems.map { row ->
                            row.map { item ->
                                val isFav = data.any { product -> product.productId == item.productId }
                                // For example, with data holding productIds 5 and 9, an item with
                                // productId 9 becomes a favourite and one with productId 7 stops
                                // being one. Each item scans all of data.
                                item.copy(isFavourite = isFav)
                            }
                        }.toMutableList()
                    }
                    // The new board is built from the old rows before the clear. Clearing first
                    // would map an empty list and wipe the board.
                    vm.productItems.clear()
                    vm.productItems.addAll(updatedCatalog)

                    // States are marked favourite exactly when the result is not a suggestion. An
                    // empty data still replaces the shown state with an empty list.
                    vm.catalogState.value = FavoriteCatalogState(
                        label = categoryName,
                        states = data.map { ProductStateMapper.fromProduct(it, isFavourite = !isSuggestion) }
                    )
                    // With empty data the categories list is left as it was.
                    if (data.isNotEmpty()) {
                        // A suggestion result leaves the id 0 entry alone while highlightedProducts
                        // holds anything. Any other result replaces it.
                        if (!(vm.highlightedProducts.isNotEmpty() && isSuggestion)) {
                            // Removing before inserting keeps a single id 0 entry at the head of
                            // categories.
                            vm.categories.removeIf { it is CatalogCategoryState && it.id == 0 }
                            vm.categories.add(
                                0,
                                CatalogCategoryState(0, isFavourite = !isSuggestion, isSuggestion = isSuggestion)
                            )
                        }
                    }
                }
                return Unit
            }

            1 -> {
                val isSuccess = p1 as Boolean
                val categoryName = p2 as String
                val data = p3 as List<ProductModel>
                val error = p4 as EndpointError?

                if (isSuccess) {
                    // The toast is shown before any state changes, with its text read from the
                    // string resources through vm.context.
                    ForeToast.createSuccessToast(vm.context).show(
                        vm.context.getString(R.string.success_replaced_product)
                    )
                    val isSuggestion = categoryName == "Recommended"
                    // The board, catalogState and category steps below match index 0, except for
                    // the category guard.
                    if (isSuggestion) {
                        val plainBoard = vm.productItems.map { row ->
                            row.map { it.copy(isFavourite = false) }
                        }
                        vm.productItems.clear()
                        vm.productItems.addAll(plainBoard)
                    } else {
                        // For example, after a replace returns products 3 and 4, only items with
                        // those productIds stay favourites.
                        val favBoard = vm.productItems.map { row ->
                            row.map { item ->
                                val isFav = data.any { it.productId == item.productId }
                                item.copy(isFavourite = isFav)
                            }
                        }
                        vm.productItems.clear()
                        vm.productItems.addAll(favBoard)
                    }
                    vm.catalogState.value = FavoriteCatalogState(
                        label = categoryName,
                        states = data.map { ProductStateMapper.fromProduct(it, !isSuggestion) }
                    )
                    if (data.isNotEmpty()) {
                        // Unlike the other two branches, this one replaces the entry even when
                        // highlightedProducts is non-empty.
                        vm.categories.removeIf { it is CatalogCategoryState && it.id == 0 }
                        vm.categories.add(
                            0,
                            CatalogCategoryState(0, isFavourite = !isSuggestion, isSuggestion = isSuggestion)
                        )
                    }
                } else if (error != null) {
                    // A failure that carries no error object is silent.
                    ForeToast.createWarningToast(vm.context).showError(error)
                }
                return Unit
            }

            else -> { // Index 2 (and default)
                val isSuccess = p1 as Boolean
                val categoryName = p2 as String
                val data = p3 as List<ProductModel>
                val error = p4 as EndpointError?

                if (isSuccess) {
                    // This branch mirrors index 1 except for the deleted-product toast text and
                    // the suggestion guard on the category replace.
                    ForeToast.createSuccessToast(vm.context).show(
                        vm.context.getString(R.string.success_deleted_product)
                    )

                    // As in the other branches, only the exact category name "Recommended" clears
                    // every favourite flag.
                    val isSuggestion = categoryName == "Recommended"
                    if (isSuggestion) {
                        val plainBoard = vm.productItems.map { row ->
                            row.map { it.copy(isFavourite = false) }
                        }
                        vm.productItems.clear()
                        vm.productItems.addAll(plainBoard)
                    } else {
                        val favBoard = vm.productItems.map { row ->
                            row.map { item ->
                                val isFav = data.any { it.productId == item.productId }
                                item.copy(isFavourite = isFav)
                            }
                        }
                        vm.productItems.clear()
                        vm.productItems.addAll(favBoard)
                    }
                    vm.catalogState.value = FavoriteCatalogState(
                        label = categoryName,
                        states = data.map { ProductStateMapper.fromProduct(it, !isSuggestion) }
                    )
                    if (data.isNotEmpty()) {
                        // The replace is skipped for suggestions while highlightedProducts is non-empty,
                        // so the existing id 0 entry stays in that case.
                        if (!(isSuggestion && vm.highlightedProducts.isNotEmpty())) {
                            vm.categories.removeIf { it is CatalogCategoryState && it.id == 0 }
                            vm.categories.add(
                                0,
                                CatalogCategoryState(0, isFavourite = !isSuggestion, isSuggestion = isSuggestion)
                            )
                        }
                    }
                } else if (error != null) {
                    // A failure that carries no error object is silent here too.
                    ForeToast.createWarningToast(vm.context).showError(error)
                }
                return Unit
            }
        }
    }
}
