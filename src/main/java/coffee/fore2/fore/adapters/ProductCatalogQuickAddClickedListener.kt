/*
 * The holder is fixed at construction, so the listener stays tied to one row. Its productItem is
 * read at the moment of each invocation rather than when the listener is created.
 */
package coffee.fore2.fore.adapters

import app.adapter.CatalogItemViewHolder
import coffee.fore2.fore.data.model.ProductModel
import app.adapter.ProductClickData2

/**
 * Sends the model with the row's productItem as a ProductClickData2.
 */
internal class ProductCatalogQuickAddClickedListener(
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
