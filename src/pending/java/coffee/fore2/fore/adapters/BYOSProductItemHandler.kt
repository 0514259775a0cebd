package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.BYOSProductModel

/**
 * Forwards the tapped product to the adapter's onItemClick stream for subscribers.
 */
class BYOSProductItemHandler(private val adapter: BYOSProductMainAdapter) : (BYOSProductModel) -> Unit {
    override fun invoke(model: BYOSProductModel) {
        adapter.onItemClick.onNext(model)
    }
}
