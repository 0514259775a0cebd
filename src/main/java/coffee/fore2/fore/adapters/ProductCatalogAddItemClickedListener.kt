/*
 * Handles a tap on a catalog item's add control. It builds an UpdateProductData from the model and
 * the quantity shown in the holder's quantity text, then passes it to event. That text must parse
 * as an Int.
 */
package coffee.fore2.fore.adapters

import app.adapter.CatalogItemViewHolder
import coffee.fore2.fore.data.model.ProductModel
import app.adapter.UpdateProductData

internal class ProductCatalogAddItemClickedListener(
    private val event: (UpdateProductData) -> Unit,
    private val holder: CatalogItemViewHolder
) : (ProductModel) -> Unit {
    override fun invoke(model: ProductModel) {
        event(
            UpdateProductData(
                model,
                holder.productItem.quantityText.text.toString().toInt()
            )
        )
    }
}
