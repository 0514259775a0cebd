package coffee.fore2.fore.utils

import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The date [dateText] (as the API sends it, "yyyy-MM-dd" with or without a time) written with
 * [pattern] in the app's locale, e.g. "2024-02-05" with "EEE, dd MMM" gives "Mon, 05 Feb"; an
 * empty or unreadable text gives "".
 */
fun formatDate(context: Context, dateText: String, pattern: String): String {
    if (dateText.isBlank()) return ""
    val locale = context.resources.configuration.locales.get(0) ?: Locale.getDefault()
    for (source in listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")) {
        try {
            val date = SimpleDateFormat(source, Locale.US).parse(dateText) ?: continue
            return SimpleDateFormat(pattern, locale).format(date)
        } catch (e: ParseException) {
            // try the next form
        }
    }
    return ""
}
