/*
 * Passes each list from cartViewModel.timeSlotStates to renderTimeSlotStates as it is collected.
 */
package coffee.fore2.fore.screens

import kotlinx.coroutines.flow.collectLatest

internal suspend fun CheckoutFragment.collectTimeSlotStates() {
    cartViewModel.timeSlotStates.collectLatest { states ->
        renderTimeSlotStates(states)
    }
}
