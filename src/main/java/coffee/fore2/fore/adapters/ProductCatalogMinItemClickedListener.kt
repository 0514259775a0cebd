package coffee.fore2.fore.adapters

import app.adapter.CatalogItemViewHolder
import coffee.fore2.fore.data.model.ProductModel
import app.adapter.UpdateProductData as ProductItemEvent

/**
 * Reads the same quantity text as the add listener, under the same rule that it must parse as an
 * integer.
 */
internal class ProductCatalogMinItemClickedListener(
    private val event: (ProductItemEvent) -> Unit,
    private val holder: CatalogItemViewHolder
) : (ProductModel) -> Unit {
    override fun invoke(model: ProductModel) {
        event(
            ProductItemEvent(
                model,
                holder.productItem.quantityText.text.toString().toInt()
            )
        )
    }
}
