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

/** The same check called as a function: true for a missing date or one never set. */
@JvmName("isMinDateOf")
fun isMinDate(calendar: Calendar?): Boolean = calendar == null || calendar.isMinDate()

/** Sets the time of day of [calendar] to midnight (hours, minutes, seconds and millis to 0). */
fun resetTimeOfDay(calendar: java.util.Calendar) {
    calendar.set(java.util.Calendar.HOUR_OF_DAY, 0)
    calendar.set(java.util.Calendar.MINUTE, 0)
    calendar.set(java.util.Calendar.SECOND, 0)
    calendar.set(java.util.Calendar.MILLISECOND, 0)
}

/** True for a date that has been set, the opposite of isMinDate. */
fun Calendar.isValidDate(): Boolean = !isMinDate()
