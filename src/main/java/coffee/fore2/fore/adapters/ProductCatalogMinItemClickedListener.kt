/*
 * Handles a tap on a catalog item's minus control. It reads the quantity currently shown in the
 * holder's quantityText, which must be a plain integer or toInt throws, and sends it with the
 * model to event.
 */
package coffee.fore2.fore.adapters

import app.adapter.CatalogItemViewHolder
import coffee.fore2.fore.data.model.ProductModel
import app.adapter.UpdateProductData

internal class ProductCatalogMinItemClickedListener(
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
