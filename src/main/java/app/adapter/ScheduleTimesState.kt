package app.adapter

/**
 * One schedule time row together with whether it can still be chosen.
 */
data class ScheduleTimesState(
    val time: String,
    val isAvailable: Boolean,
) {
    /** The time-slot list's name for [isAvailable]. */
    val available: Boolean get() = isAvailable
}
