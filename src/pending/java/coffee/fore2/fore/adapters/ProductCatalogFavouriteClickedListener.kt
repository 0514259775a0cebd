package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.ProductModel
import events.ProductSelectEvent

/**
 * Passes the model and the row's productItem view on to the favourite handler.
 */
internal class ProductCatalogFavouriteClickedListener(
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
