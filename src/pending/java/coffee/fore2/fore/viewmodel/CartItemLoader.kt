/*
 * Loads product data into a CartViewModel in steps, chaining itself under different modes. The
 * public constructor starts in mode 2, which takes a store list and makes its first store current.
 * It then asks FavoriteRepository for the product in that store, with a mode 1 loader wrapped in
 * CallbackAdapter as the handler. Mode 1 fills the view model from a fresh product, and the
 * remaining mode does the same from a cart item, carrying over the item's chosen additionals and
 * quantity. Both product modes report a message to onFailure when no product arrives, and they
 * call onLoaded once the view model is filled.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.data.model.BundleTypeEnum
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.repository.FavoriteRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.screens.ProductDetailCallback
import coffee.fore2.fore.screens.ProductDetailSetup

class CartItemLoader internal constructor(
    private val onFailure: ProductDetailCallback,
    private val viewModel: CartViewModel,
    private val onLoaded: ProductDetailSetup,
    private val mode: Int,
) :
    Function1<Any?, Any> {
    constructor(
        viewModel: CartViewModel, order: ProductDetailSetup, onFailure: ProductDetailCallback
    ) : this(onFailure, viewModel, order, 2)
    override fun invoke(p1: Any?): Any {
        when (mode) {
            1 -> {
                val fetchedProduct = p1 as ProductModel?
                if (fetchedProduct == null) {
                    onFailure("failed to find product Id:" + viewModel.productId)
                    return Unit
                }

                viewModel.currentSelectedProduct = fetchedProduct
                viewModel.productType = viewModel.getCurrentProduct().productKind
                viewModel.bundleType = viewModel.getCurrentProduct().bundleKind

                // Entries are built here without a cart item, unlike the cart-item branch.
                viewModel.productListLive.value = viewModel.buildSelectedEntries(viewModel.getCurrentProduct(), null)

                viewModel.loadCategory(viewModel.getCurrentProduct().categoryId)

                // Only a selectable bundle offers its pool products as presets; any other kind
                // gets an empty list.
                viewModel.presetListLive.value =
                    if (viewModel.getCurrentProduct().bundleKind == BundleTypeEnum.SELECTABLE_BUNDLE) {
                        viewModel.getCurrentProduct().poolProduct
                    } else {
                        emptyList()
                    }
                // A fresh product starts at quantity 1.
                viewModel.quantityLive.value = 1
                onLoaded.invoke()
            }

            2 -> {
                val pulledStores = p1 as List<StoreModel>
                // Only the first store is used; an empty list reports failure and stops before any
                // repository call.
                val selectedStore = pulledStores.firstOrNull()

                    ?: run {
                        onFailure("Nearest store not found")
                        return Unit
                    }

                StoreRepository.setCurrentStore(selectedStore)
                FavoriteRepository.fetchDataForStore(
                    StoreRepository.currentStore,
                    viewModel.productId,
                    CallbackAdapter(CartItemLoader(onFailure, viewModel, onLoaded, 1), 7)
                )
            }

            else -> {
                val loadedProduct = p1 as ProductModel?
                val fetchedCartItem = loadedProduct
                    ?: run {
                        onFailure("cart item not found in catalog")
                        return Unit
                    }

                // cartItem must be set before this branch runs, or the double bang throws.
                val cartItem = viewModel.cartItem!!

                viewModel.currentSelectedProduct = fetchedCartItem
                viewModel.productType = viewModel.getCurrentProduct().productKind
                viewModel.bundleType = viewModel.getCurrentProduct().bundleKind

                val regenerated = viewModel.buildSelectedEntries(viewModel.getCurrentProduct(), cartItem)

                // A copy is searched so that each saved additional is claimed once. A match is
                // removed after use, so a second entry with the same product id takes the next
                // saved one.
                val pendingAdditions = ArrayList(cartItem.selectedAdditionalList)
                for (entry in regenerated) {
                    val restored = pendingAdditions.firstOrNull {
                        it.productId == entry.product.id
                    }
                    restored?.let {
                        // Saved additionals are reapplied only when milkOptionId is 0, but the
                        // match is removed from the copy either way.
                        if (viewModel.milkOptionId == 0) {
                            entry.retainAdditionals(it.additionalList)
                        }
                        pendingAdditions.remove(it)
                    }
                }

                viewModel.productListLive.value = regenerated

                viewModel.presetListLive.value =
                    if (viewModel.getCurrentProduct().bundleKind == BundleTypeEnum.SELECTABLE_BUNDLE) {
                        viewModel.getCurrentProduct().poolProduct
                    } else {
                        emptyList()
                    }

                viewModel.loadCategory(viewModel.getCurrentProduct().categoryId)
                // The quantity comes from the cart item instead of starting at 1, and the item is
                // kept as pendingCartItem.
                viewModel.quantityLive.value = cartItem.quantity
                viewModel.pendingCartItem = cartItem
                onLoaded.invoke()
            }
        }
        return Unit
    }
}
