/*
 * Handles two kinds of events from the favourite products list, chosen by kind. Kind 0 is a
 * product tap: it either opens the product detail or adds one unit to the cart right away. Any
 * other kind receives an optional endpoint error and shows it as a warning toast.
 */
package coffee.fore2.fore.screens

import app.adapter.ProductClickData2
import app.appsflyer.AnalyticsTracker
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.ForeToast
import io.reactivex.rxjava3.functions.Consumer

class ProductFavouriteConsumer(val kind: Int, val fragment: ProductFavouriteListFragment) : Consumer<Any> {
  override fun accept(p: Any) {
    when (kind) {
      0 -> {
        val event = p as ProductClickData2
        // A product with additional options must be configured on its detail page. Other products
        // get quantity 1 set directly, tagged with the source "favorite".
        if (event.product.hasAdditional) {
          fragment.openProductDetail(event, false)
        } else {
          val context = fragment.context
          val product = event.product
          // The analytics event needs resources, so it is logged only while the fragment is
          // attached, but the quantity update below still runs either way.
          if (context != null) {
            val params = hashMapOf(
              fragment.resources.getString(2132019672) to product.productCode,
              fragment.resources.getString(2132019675) to product.recommendationSource,
              fragment.resources.getString(2132019689) to "favorite")
            AnalyticsTracker.logEvent(fragment.resources.getString(2132017239), params)
          }
          fragment.updateQuantity(product, 1, false)
        }
      }
      else -> {
        // A null error is ignored, and the toast is shown only while attached.
        val error = p as EndpointError?
        error?.let { e -> fragment.context?.let { ctx -> ForeToast.createWarningToast(ctx).showError(e) } }
      }
    }

  }
}
