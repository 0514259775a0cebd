package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.ProductModel
import events.ProductItemEvent

/**
 * Sends the model together with the quantity read from the row's numberOfItem text.
 */
internal class ProductCatalogAddItemClickedListener(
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
