package coffee.fore2.fore.adapters

import events.ProductSelectEvent

/**
 * Relays select events to quickAddClickSubject.
 */
internal class ProductCatalogSelectRelay3(
    private val adapter: ProductCatalogAdapter
) :(ProductSelectEvent) -> Unit{
    override fun invoke(model: ProductSelectEvent) {
        adapter.quickAddClickSubject.onNext(model)
    }

}
