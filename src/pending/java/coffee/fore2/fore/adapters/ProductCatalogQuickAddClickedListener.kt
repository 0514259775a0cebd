package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.ProductModel
import events.ProductSelectEvent

/**
 * Sends the model with the row's productItem as a ProductSelectEvent.
 */
internal class ProductCatalogQuickAddClickedListener(
    private val event: (ProductSelectEvent) -> Unit,
    private val holder: ProductCatalogAdapter.ProductCatalogViewHolder
) : (ProductModel) -> Unit {
    override fun invoke(model: ProductModel) {
        event(
            ProductSelectEvent(
                model,
                holder.productItem
            )
        )
    }

}
