package coffee.fore2.fore.screens

import app.adapter.ProductItemEvent
import app.adapter.QuantityChangeEvent
import io.reactivex.rxjava3.functions.Consumer as ValueConsumer

/**
 * Mode 0 forwards product item events; any other mode forwards quantity changes.
 */
class FavouriteItemConsumer(
    val frag: ProductFavouriteListFragment,
    val mode: Int
) : ValueConsumer<Any> {

    override fun accept(value: Any) {
        when (mode) {
            0 -> {
                val item = value as ProductItemEvent
                frag.handleProductItem(item, true)
            }
            else -> {
                val item = value as QuantityChangeEvent
                // The new count is passed one lower than the event reports.
                frag.updateQuantity(item.itemModel, item.newCount - 1, true)
            }
        }
    }
}
