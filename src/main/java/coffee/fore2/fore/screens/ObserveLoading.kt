/*
 * Runs collectLoading only while the view lifecycle is STARTED, cancelling on stop and restarting
 * on start.
 */
package coffee.fore2.fore.screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun CheckoutFragment.observeLoading() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectLoading()
    }
}
