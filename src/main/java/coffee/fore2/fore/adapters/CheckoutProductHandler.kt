package coffee.fore2.fore.adapters

import app.adapter.MultiTypeListAdapter
import coffee.fore2.fore.data.model.ProductModel

/**
 * Forwards the tapped product to the adapter's subject for subscribers.
 */
class CheckoutProductHandler(private val adapter: MultiTypeListAdapter) : (ProductModel) -> Unit {
    override fun invoke(model: ProductModel) {
        adapter.subject.onNext(model)
    }
}
