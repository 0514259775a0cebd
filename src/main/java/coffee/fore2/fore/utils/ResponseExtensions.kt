package coffee.fore2.fore.utils

import java.util.Calendar
import org.json.JSONObject

/** The image address at [key], or "" when it is missing or JSON null. */
fun JSONObject.optImageUrl(key: String): String = optStringOrEmpty(key)

/** The same as [parseDateInto]: [text] read with [pattern]; an empty or bad text leaves it as it was. */
fun Calendar.parseDate(text: String?, pattern: String) = parseDateInto(text, pattern)

/** Sets this calendar to the current moment. */
fun Calendar.now() {
    timeInMillis = System.currentTimeMillis()
}

/** Today's date of this calendar at midnight: the time fields cleared. */
fun Calendar.resetTime() {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}
