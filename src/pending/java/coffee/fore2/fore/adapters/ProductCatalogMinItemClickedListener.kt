package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.ProductModel
import events.ProductItemEvent

/**
 * Reads the same quantity text as the add listener, under the same rule that it must parse as an
 * integer.
 */
internal class ProductCatalogMinItemClickedListener(
    private val event: (ProductItemEvent) -> Unit,
    private val holder: ProductCatalogAdapter.ProductCatalogViewHolder
) : (ProductModel) -> Unit {
    override fun invoke(model: ProductModel) {
        event(
            ProductItemEvent(
                model,
                holder.productItem.numberOfItem.text.toString().toInt()
            )
        )
    }
}
