/*
 * Swaps the sheet adapter's states and redraws the list; skipped if sheet or adapter is null.
 */
package coffee.fore2.fore.screens

import app.adapter.ScheduleTimesState

internal fun CheckoutFragment.renderTimeSlotStates(states: List<ScheduleTimesState>) {
    timeSlotSheet?.listAdapter?.apply {
        this.states = states
        notifyDataSetChanged()
    }
}
