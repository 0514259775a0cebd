package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.ProductModel

/**
 * Forwards the tapped product to the adapter's onItemClick stream for subscribers.
 */
class CheckoutProductHandler(private val adapter: CheckoutCarouselAdapter) : (ProductModel) -> Unit {
    override fun invoke(model: ProductModel) {
        adapter.onItemClick.onNext(model)
    }
}
