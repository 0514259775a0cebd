/*
 * Turns clicks on a product detail screen into one of several actions, picked by the integer given
 * at construction. Adding to the cart first checks that the selected inputs are valid, then sends
 * analytics events, then asks the view model to add the item. The other actions step the quantity
 * and reprice, close the screen, add or remove the product from favourites, clear add-ons, or open
 * the product's URL in the web screen. Each instance serves exactly one action.
 */
package coffee.fore2.fore.screens

import app.appsflyer.AnalyticsTracker
import android.view.View
import androidx.core.os.bundleOf
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import logging.AppLog

class ProductDetailClickListener(
    private val fragment: ProductDetailFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            ACTION_ADD_TO_CART -> {
                // Validation comes first, so an invalid selection shows a warning toast, logs an
                // exception and returns before any analytics event or cart call.
                val isValid = fragment.viewModel.isInputSelectedListValid
                if (!isValid) {
                    ForeToast.createWarningToast(fragment.requireContext())
                        .show(fragment.resources.getString(R.string.order_error_invalid_selected_input))
                    AppLog.logException(Exception("Failed to add product: some required item not selected"))
                    return
                }

                // The analytics events are sent only while the fragment has a context, but the
                // addToCart call below runs either way.
                fragment.context?.let {
                    // The cart item is built here only to read its product id, quantity and item
                    // id for the events.
                    val product = fragment.viewModel.buildCartItem()
                    val productId = product.productId

                    val properties = hashMapOf(
                        it.getString(R.string.analytics_product_code) to productId
                    )
                    val addToCartEvent = it.getString(2132017363)
                    AnalyticsTracker.track(addToCartEvent, properties)

                    // The second event is sent only for products with add-ons, so a plain product
                    // produces just the add-to-cart event.
                    if (fragment.viewModel.hasAddons) {
                        val pairs = hashMapOf(
                            fragment.resources.getString(2132019676) to product.quantity,
                            fragment.resources.getString(2132019673) to product.itemId
                        )
                        val customizeProductEvent = fragment.resources.getString(2132017238)
                        AnalyticsTracker.track(customizeProductEvent, pairs)
                    }
                }

                fragment.viewModel.addToCart(ProductDetailCallback2(fragment, 0))
            }
            ACTION_PLUS_QUANTITY -> fragment.viewModel.run {
                // If quantity holds null, the safe call keeps it null; updatePrice still runs
                // afterwards.
                quantity.value = quantity.value?.plus(1)
                updatePrice()
            }
            ACTION_MINUS_QUANTITY -> fragment.viewModel.run {
                quantity.value = quantity.value?.minus(1)
                updatePrice()
            }
            ACTION_CLOSE -> fragment.close()
            // This branch toggles the current product in favourites. It matches by id against the
            // loaded list, and when the list is null or has no match, the product is added.
            ACTION_CART -> {
                val currentProduct = fragment.viewModel.currentProduct
                val savedProduct = fragment.favouriteViewModel.favouriteList.value?.firstOrNull { it.id == currentProduct.id }
                if (savedProduct != null) {
                    fragment.favouriteViewModel.removeFromFavourite(savedProduct)
                } else {
                    fragment.favouriteViewModel.addToFavourite(fragment.viewModel.currentProduct)
                }
            }
            ACTION_RESET_ADDONS -> {
                fragment.viewModel.clearAddons(ProductDetailCallback2(fragment, 1))
            }
            else -> {
                val url = fragment.viewModel.currentProduct.productUrl
                fragment.navigateSafeWithDefaults(
                    R.id.webFragment, R.id.action_webFragment_self,
                    bundleOf(
                        "url" to url,
                        "useWebTitle" to true,
                        "useJavascript" to true
                    )
                )
            }
        }
    }

    /**
     * The codes are private, so only this class maps them; any value outside 0 to 5 takes the else
     * branch.
     */
    companion object {
        private const val ACTION_PLUS_QUANTITY = 0
        private const val ACTION_MINUS_QUANTITY = 1
        private const val ACTION_RESET_ADDONS = 2
        private const val ACTION_CLOSE = 3
        private const val ACTION_ADD_TO_CART = 4
        private const val ACTION_CART = 5
    }
}
