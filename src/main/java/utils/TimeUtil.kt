package utils

import android.content.res.Resources
import java.util.Locale

/** Time formatting for countdowns. */
object TimeUtil {
    /**
     * [millis] as a countdown, "mm:ss", or "h:mm:ss" from one hour up, with the digits of the
     * locale of [resources]; a negative time counts as zero.
     */
    @JvmStatic
    fun formatRemainingTime(millis: Long, resources: Resources): String {
        val locale: Locale = resources.configuration.locales.get(0) ?: Locale.getDefault()
        val totalSeconds = (millis.coerceAtLeast(0L) / 1000L)
        val hours = totalSeconds / 3600L
        val minutes = (totalSeconds % 3600L) / 60L
        val seconds = totalSeconds % 60L
        return if (hours > 0) {
            String.format(locale, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(locale, "%02d:%02d", minutes, seconds)
        }
    }
}
