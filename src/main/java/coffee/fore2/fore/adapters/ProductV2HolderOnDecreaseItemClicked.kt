package coffee.fore2.fore.adapters

import app.adapter.UpdateProductData as ProductItemEvent

/**
 * Forwards each decrease event unchanged to the wrapped callback.
 */
class ProductV2HolderOnDecreaseItemClicked(
    private val event: ((ProductItemEvent) -> Unit)
) : (ProductItemEvent) -> Unit {
    override fun invoke(p1: ProductItemEvent) {
        event.invoke(p1)
    }
}
