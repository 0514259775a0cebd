package coffee.fore2.fore.screens

import app.adapter.UpdateProductData
import app.appsflyer.AnalyticsTracker
import coffee.fore2.fore.R
import io.reactivex.rxjava3.functions.Consumer
import toasts.ToastFactory

/**
 * Mode 0 toggles a product's favourite state and logs it; any other mode receives a
 * Boolean and shows a toast.
 */
class FavouriteItemActionConsumer(
    val frag: ProductFavouriteListFragment,
    val mode: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        frag.run {
            when (mode) {
                0 -> {
                    val item = value as UpdateProductData
                    val product = item.product
                    // Set before the toggle so the favourites screen reloads whichever branch
                    // runs.
                    favouriteViewModel.firstLoad = true
                    // Whether the product is already in the favourite list
                    val status = listViewModel.cartItems.any {
                        it.id == product.id && it.isFavourite
                    }
                    // The product code, not a display name, is what goes into the event.
                    val productName = product.productCode
                    if (status) {
                        listViewModel.removeProduct(product)

                        // The event is skipped when the fragment is detached, but the favourite
                        // change above has already been made.
                        context?.run {
                            val key = getString(R.string.msg_product_item_status_removed)
                            AnalyticsTracker.logEvent(this,
                                R.string.msg_adding_item_to_favourite_remove, "getString(...)",
                                mapOf(key to productName))
                        }
                    } else {
                        listViewModel.addProduct(product)

                        context?.run {
                            val key = getString(R.string.msg_product_item_status_removed)
                            AnalyticsTracker.logEvent(this,
                                R.string.msg_adding_item_to_favourite_add, "getString(...)",
                                mapOf(key to productName))
                        }
                    }
                }
                else -> {
                    val added = value as Boolean
                    context?.run {
                        val toast = ToastFactory.createWarningToast(this)
                        // true picks the first string resource, false the second.
                        val message = frag.resources.getString(if (added) 2132020457 else 2132020463)
                        toast.show(message)
                    }
                }
            }
        }
    }
}
