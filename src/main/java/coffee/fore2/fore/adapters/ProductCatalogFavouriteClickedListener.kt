package coffee.fore2.fore.adapters

import app.adapter.CatalogItemViewHolder
import coffee.fore2.fore.data.model.ProductModel
import app.adapter.ProductClickData2 as ProductSelectEvent

/**
 * Passes the model and the row's productItem view on to the favourite handler.
 */
internal class ProductCatalogFavouriteClickedListener(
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
