package app.model

import coffee.fore2.fore.data.repository.LanguageHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Serialized as "sequence|name|yyyy-MM-dd HH:mm:ss".
 */
data class TimestampedEntry(
    val sequence: Int,
    val name: String,
    val calendar: Calendar,
) {
    /** As a blocked story entry: the order hidden from the story [code], since [timestamp]. */
    val orderId: Int get() = sequence
    val code: String get() = name
    val timestamp: Calendar get() = calendar

    override fun toString() = buildString {
        // The locale follows the selected app language, so the digits in the timestamp may vary by
        // language.
        val formattedTimestamp =
            SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.forLanguageTag(LanguageHelper.selectedLanguage),
            )
                .format(calendar.time)

        // Fields are joined by "|" without escaping, so a name containing "|" makes the serialized
        // entry ambiguous.
        append(sequence)
        append("|")
        append(name)
        append("|")
        append(formattedTimestamp)
    }
}
