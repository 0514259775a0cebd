package coffee.fore2.fore.utils

import android.text.format.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The timestamp [timestamp] ("yyyy-MM-dd HH:mm:ss" as the API sends it) as a time relative to now
 * in plain text, e.g. "5 minutes ago"; a text that is no such timestamp comes back unchanged.
 */
fun convertTimestampStringToRelativeTimeFlat(timestamp: String): String {
    val time = try {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(timestamp)?.time
    } catch (e: ParseException) {
        null
    } ?: return timestamp
    return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
}
