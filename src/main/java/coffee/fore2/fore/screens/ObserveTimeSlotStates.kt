/*
 * Runs collectTimeSlotStates only while the view lifecycle is at least STARTED, cancelling on stop
 * and restarting on start.
 */
package coffee.fore2.fore.screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun CheckoutFragment.observeTimeSlotStates() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectTimeSlotStates()
    }
}
