package coffee.fore2.fore.adapters

import events.ProductItemEvent

/**
 * Relays item events to addItemClickSubject.
 */
internal class ProductCatalogItemRelay4(
    private val adapter: ProductCatalogAdapter
) :(ProductItemEvent) -> Unit{
    override fun invoke(model: ProductItemEvent) {
        adapter.addItemClickSubject.onNext(model)
    }

}
