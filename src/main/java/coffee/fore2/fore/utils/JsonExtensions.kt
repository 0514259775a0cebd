package coffee.fore2.fore.utils

import app.callbacks.DateUtils
import org.json.JSONObject
import java.util.Calendar

/**
 * Extension forms of the JSON and date helpers that the parsers call on their receivers.
 */

/** The string at [key], or "" when the key is missing or JSON null. */
fun JSONObject.optStringOrEmpty(key: String): String = if (isNull(key)) "" else optString(key)

/** Sets this calendar to [text] read with [pattern]; an empty or bad text leaves it as it was. */
fun Calendar.parseDateInto(text: String?, pattern: String) = DateUtils.parseDateInto(this, text, pattern)

/** Clears every field, so a date that fails to parse reads as the earliest time, not now. */
fun Calendar.resetToMinDate() = DateUtils.clearCalendar(this)

/** The same as [Calendar.resetToMinDate], called with the calendar as argument. */
@JvmName("resetToMinDateOf")
fun resetToMinDate(calendar: Calendar) = calendar.resetToMinDate()
