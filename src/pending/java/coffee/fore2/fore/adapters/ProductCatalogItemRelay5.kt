package coffee.fore2.fore.adapters

import events.ProductItemEvent

/**
 * Relays item events to minItemClickSubject.
 */
internal class ProductCatalogItemRelay5(
    private val adapter: ProductCatalogAdapter
) :(ProductItemEvent) -> Unit{
    override fun invoke(model: ProductItemEvent) {
        adapter.minItemClickSubject.onNext(model)
    }

}
