package coffee.fore2.fore.adapters

import app.adapter.CatalogItemViewHolder
import coffee.fore2.fore.data.model.ProductModel
import app.adapter.ProductClickData2 as ProductSelectEvent

/**
 * Sends the model with the row's productItem as a ProductSelectEvent.
 */
internal class ProductCatalogQuickAddClickedListener(
    private val event: (ProductSelectEvent) -> Unit,
    private val holder: CatalogItemViewHolder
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
