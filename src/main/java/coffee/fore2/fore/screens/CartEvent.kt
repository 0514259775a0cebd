/*
 * Forwards Stripe's Google Pay readiness flag to the receipt fragment's onGooglePayReady, acting
 * as a callback whose identity is that bound method reference.
 */
package coffee.fore2.fore.screens

import com.stripe.android.googlepaylauncher.GooglePayLauncher
import kotlin.jvm.internal.FunctionAdapter

/**
 * Function adapter that wraps the fragment's onGooglePayReady callback and
 * compares by that delegate.
 */
class CartEvent(val fragment: ReceiptFragment) : FunctionAdapter, GooglePayLauncher.ReadyCallback {
    override fun onReady(isReady: Boolean) = fragment.onGooglePayReady(isReady)

    override fun getFunctionDelegate(): Function<*> =
        fragment::onGooglePayReady

    override fun equals(other: Any?): Boolean {
        // Bound references to one method on one fragment compare equal, so adapters wrapping the
        // same fragment are equal.
        return other is CartEvent && functionDelegate == (other as FunctionAdapter).functionDelegate
    }

    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }
}
