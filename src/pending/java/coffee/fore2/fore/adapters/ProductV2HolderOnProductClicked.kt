/*
 * Wraps each clicked ProductModel in a ProductFavouriteEvent with the holder's isFavourite as read
 * at click time, then passes it to event.
 */
package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.ProductModel
import recycler.ProductFavouriteEvent

class ProductV2HolderOnProductClicked(
    private val event: (ProductFavouriteEvent) -> Unit,
    private val holder: ProductFavouriteV2Adapter.ProductV2Holder
) : (ProductModel) -> Unit {
    override fun invoke(p1: ProductModel) {
        event.invoke(ProductFavouriteEvent(p1, holder.isFavourite))
    }
}
