package parsing

import app.model.TimestampedEntry
import coffee.fore2.fore.data.repository.LanguageHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Reads back the lines TimestampedEntry.toString writes ("sequence|name|yyyy-MM-dd HH:mm:ss"), one
 * entry a line; blank lines are skipped and a malformed line throws.
 */
object EntryParser {
    fun parse(text: String): List<TimestampedEntry> {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.forLanguageTag(LanguageHelper.selectedLanguage))
        return text.lines().filter { it.isNotBlank() }.map { line ->
            val parts = line.split("|")
            val calendar = Calendar.getInstance()
            calendar.time = format.parse(parts[2].trim())!!
            TimestampedEntry(parts[0].trim().toInt(), parts[1], calendar)
        }
    }
}
