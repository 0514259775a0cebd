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
 * additionals and quantity are restored), route 1 opens the product by id.
 */
class ProductLoadCallback(
    val onFailed: (String) -> Any?,
    val viewModel: ProductDetailViewModel,
    val onLoaded: () -> Unit,
    val kind: Int
) : (ProductModel?) -> Unit {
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
 * Shows the product fetched by the initial product id. A failed fetch still runs [onLoaded], as
 * the view model's initial route does.
 */
class InitialProductCallback(
    val kind: Int,
    val viewModel: ProductDetailViewModel,
    val onLoaded: () -> Unit
) : (ProductModel?) -> Unit {
    override fun invoke(product: ProductModel?) {
        if (product != null) {
            viewModel.showProduct(product, null)
        }
        onLoaded()
    }
}
