package coffee.fore2.fore.adapters

import events.ProductSelectEvent

/**
 * Relays select events to favouriteClickSubject.
 */
internal class ProductCatalogSelectRelay2(
    private val adapter: ProductCatalogAdapter
) :(ProductSelectEvent) -> Unit{
    override fun invoke(model: ProductSelectEvent) {
        adapter.favouriteClickSubject.onNext(model)
    }

}
