package coffee.fore2.fore.adapters

import events.ProductSelectEvent

/**
 * Relays select events to productClickSubject.
 */
internal class ProductCatalogSelectRelay1(
    private val adapter: ProductCatalogAdapter
) :(ProductSelectEvent) -> Unit{
    override fun invoke(model: ProductSelectEvent) {
        adapter.productClickSubject.onNext(model)
    }

}
