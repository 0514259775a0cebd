/*
 * Forwards each UpdateProductData it receives, unchanged, to the wrapped event function, adding no
 * logic of its own.
 */
package coffee.fore2.fore.adapters

import app.adapter.UpdateProductData

class ProductV2HolderOnDecreaseItemClicked(
    private val event: ((UpdateProductData) -> Unit)
) : (UpdateProductData) -> Unit {
    override fun invoke(p1: UpdateProductData) {
        event.invoke(p1)
    }
}
