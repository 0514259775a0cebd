/*
 * One day's name with its open and close hours, all plain strings.
 */
package app.model

data class Schedule(
    val dayName: String,
    val openHour: String,
    val closeHour: String
)
