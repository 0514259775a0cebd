package coffee.fore2.fore.utils

import java.util.Calendar

/**
 * True for a date that was never set: one cleared by resetToMinDate (all fields cleared, the start
 * of the epoch in the calendar's zone) or earlier.
 */
fun Calendar.isMinDate(): Boolean {
    val min = (clone() as Calendar).apply { clear() }
    return timeInMillis <= min.timeInMillis
}
