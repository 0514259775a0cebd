/*
 * Trigger that holds title, subtitle, description and CTA text. It is satisfied by an elapsed-time
 * rule: more whole seconds than thresholdSeconds since lastBlockCalendar, which init resets
 * through resetToMinDate.
 */
package app.inapp.trigger

import coffee.fore2.fore.utils.resetToMinDate
import java.util.Calendar
import java.util.concurrent.TimeUnit

class MultiplyPointContent(name: String, minValue: Int, maxValue: Int,val thresholdSeconds: Long,val title: String, val subtitle: String , val description: String, val ctaText: String, deeplink: String, )
    : SortableItem(name, minValue, maxValue){

        val lastBlockCalendar = Calendar.getInstance()

        init {
            resetToMinDate(lastBlockCalendar)
        }
    override fun isSatisfied(): Boolean {
        val currentDate = Calendar.getInstance()
        val seconds = TimeUnit.MILLISECONDS.toSeconds(
            currentDate.timeInMillis - lastBlockCalendar.timeInMillis
        )

        // Example: a threshold of 60 needs at least 61,000 ms elapsed, because 60,999 ms truncates
        // to 60 and is not greater.
        return seconds > thresholdSeconds
    }
}
