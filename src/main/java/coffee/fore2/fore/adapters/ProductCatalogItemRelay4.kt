package coffee.fore2.fore.adapters

import app.adapter.CatalogAdapter
import app.adapter.UpdateProductData as ProductItemEvent

/**
 * Relays item events to favoriteClicks.
 */
internal class ProductCatalogItemRelay4(
    private val adapter: CatalogAdapter
) :(ProductItemEvent) -> Unit{
    override fun invoke(model: ProductItemEvent) {
        adapter.favoriteClicks.onNext(model)
    }

}
