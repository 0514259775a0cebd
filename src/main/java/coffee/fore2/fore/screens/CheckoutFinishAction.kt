/*
 * Starts order creation through the checkout fragment's cart view model, which dismisses the held
 * screen from the creation callback. It then logs an analytics event whose form depends on
 * fromCheckout.
 */
package coffee.fore2.fore.screens

import app.appsflyer.AnalyticsTracker
import android.content.Context
import coffee.fore2.fore.uiparts.ScreenHolder
import java.util.HashMap

class CheckoutFinishAction(
    val fragment: CheckoutFragment,
    val fromCheckout: Boolean,
    val context: Context,
    val onFinishCallbackHolder: ScreenHolder
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        fragment.cartViewModel.createOrder(fromCheckout) {
            onFinishCallbackHolder.dismiss()
        }
        // The event is logged as soon as createOrder returns, not from inside its callback.
        if (fromCheckout) {
            context.getString(2132017719).run {
                AnalyticsTracker.logEvent(this, HashMap<String, String>())
            }
        } else {
            AnalyticsTracker.logEvent(context, 2132017346, "getString(...)", null)
        }
    }
}
