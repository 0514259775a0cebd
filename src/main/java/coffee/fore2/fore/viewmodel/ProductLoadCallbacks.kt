package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.data.model.ProductModel

/*
 * The callbacks of the product detail screen's load routes: the repository answers the product
 * fetch (success, product, error), and the product is shown through ProductDetailViewModel.
 */

/**
 * Adapts the repository's untyped product answer to [onProduct]: the product on success, null on
 * failure. [kind] is the case of the answer (7: one product).
 */
class ProductResultCallback(
    val onProduct: (ProductModel?) -> Unit,
    val kind: Int
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(success: Any?, product: Any?, error: Any?): Any? {
        onProduct(if (success == true) product as ProductModel? else null)
        return Unit
    }
}

/**
 * Shows a fetched product on the detail screen and then runs [onLoaded]; without a product
 * [onFailed] gets the reason. Route [kind] 0 edits the cart item of the view model (its
 * additionals and quantity are restored), route 1 opens the product by id. Route 2 runs (as a
 * plain callback) once the stores have been loaded because none was selected: the product is then
 * fetched by id in the selected store, as route 1.
 */
class ProductLoadCallback(
    val onFailed: (String) -> Any?,
    val viewModel: ProductDetailViewModel,
    val onLoaded: () -> Unit,
    val kind: Int
) : (ProductModel?) -> Unit, () -> Unit {

    /** Route 2: the callback of the store load that comes before the product fetch. */
    constructor(viewModel: ProductDetailViewModel, onLoaded: () -> Unit, onFailed: (String) -> Any?) :
        this(onFailed, viewModel, onLoaded, 2)

    override fun invoke() {
        val storeId = coffee.fore2.fore.data.repository.StoreRepository.selectedStoreId
        if (storeId == 0) {
            onFailed("no store selected for product Id:${viewModel.initialProductPlu}")
            return
        }
        coffee.fore2.fore.data.repository.ProductRepository.fetchProduct(
            storeId,
            viewModel.initialProductPlu,
            ProductResultCallback(ProductLoadCallback(onFailed, viewModel, onLoaded, 1), 7)
        )
    }

    override fun invoke(product: ProductModel?) {
        if (product == null) {
            onFailed(if (kind == 0) "cart item not found in catalog" else "failed to find product Id:${viewModel.initialProductPlu}")
            return
        }
        viewModel.showProduct(product, if (kind == 0) viewModel.cartItem else null)
        onLoaded()
    }
}

/**
 * Shows the product fetched by the initial product id and runs [onLoaded]; without a product
 * [onFailed] gets the reason, as the view model's initial route does.
 */
class InitialProductCallback(
    val kind: Int,
    val viewModel: ProductDetailViewModel,
    val onLoaded: () -> Unit,
    val onFailed: (String) -> Any?
) : (ProductModel?) -> Unit {
    override fun invoke(product: ProductModel?) {
        if (product == null) {
            onFailed("failed to find product Id:${viewModel.initialProductId}")
            return
        }
        viewModel.showProduct(product, null)
        onLoaded()
    }
}
