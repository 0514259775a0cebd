package analytics

import app.appsflyer.AnalyticsTracker
import app.appsflyer.trackCart
import coffee.fore2.fore.data.model.CartModel

/** The cart events, for callers that log the cart on its own. */
object CartAnalytics {
    /** Logs [cart] as the cart the user looks at (see [trackCart]). */
    fun logCart(cart: CartModel) = AnalyticsTracker.trackCart(cart)
}
