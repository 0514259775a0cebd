/*
 * Forwards a product click as a ProductSelectEvent carrying the model and the holder's
 * productItem. It does so only when that view's config has canSelectMultipleProduct set; otherwise
 * the click produces no event.
 */
package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.ProductModel
import events.ProductSelectEvent

internal class ProductCatalogProductClickedListener(
    private val holder: ProductCatalogAdapter.ProductCatalogViewHolder,
    private val event: (ProductSelectEvent) -> Unit
) : (ProductModel) -> Unit {
    override fun invoke(model: ProductModel) {
        if (holder.productItem.getConfig().canSelectMultipleProduct) {
            event(
                ProductSelectEvent(
                    model,
                    holder.productItem
                )
            )
        }
    }

}
