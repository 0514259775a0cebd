/*
 * Usable wherever a ProductModel callback is expected; every invoke emits its product, unchanged,
 * on the owner adapter's subject, and it holds no state of its own.
 */
package coffee.fore2.fore.adapters

import app.adapter.ProductListAdapter
import coffee.fore2.fore.data.model.ProductModel

/**
 * Forwards a chosen product to the adapter's selectionSubject.
 */
internal class SelectableBundleModalAdapterOnCreateViewHolderLambda(
    private val owner: ProductListAdapter,
) : Function1<ProductModel, Unit> {

    override fun invoke(product: ProductModel) {
        owner.selectionSubject.onNext(product)
    }
}
