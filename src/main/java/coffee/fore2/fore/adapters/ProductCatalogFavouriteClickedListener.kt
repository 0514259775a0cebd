/*
 * Pairs a clicked product with the holder's productItem view in a ProductClickData2 and hands it
 * to the event callback, so receivers get both model and view.
 */
package coffee.fore2.fore.adapters

import app.adapter.CatalogItemViewHolder
import coffee.fore2.fore.data.model.ProductModel
import app.adapter.ProductClickData2

internal class ProductCatalogFavouriteClickedListener(
    private val event: (ProductClickData2) -> Unit,
    private val holder: CatalogItemViewHolder
) : (ProductModel) -> Unit {
    override fun invoke(model: ProductModel) {
        event(
            ProductClickData2(
                model,
                holder.productItem
            )
        )
    }
}
