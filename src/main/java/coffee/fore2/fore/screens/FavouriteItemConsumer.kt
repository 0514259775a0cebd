package coffee.fore2.fore.screens

import app.adapter.UpdateProductData as ProductItemEvent
import app.adapter.UpdateProductData as QuantityChangeEvent
import io.reactivex.rxjava3.functions.Consumer

/**
 * Mode 0 forwards product item events; any other mode forwards quantity changes.
 */
class FavouriteItemConsumer(
    val frag: ProductFavouriteListFragment,
    val mode: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (mode) {
            0 -> {
                val item = value as ProductItemEvent
                frag.openProductDetail(item, true)
            }
            else -> {
                val item = value as QuantityChangeEvent
                // The new count is passed one lower than the event reports.
                frag.updateQuantity(item.product, item.qty - 1, true)
            }
        }
    }
}
