package coffee.fore2.fore.screens

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** This time in epoch milliseconds, formatted with [pattern] (for example "dd-MM-yyyy, HH:mm"). */
fun Long.toDateString(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))

/** Compares two date strings of the same fixed-width pattern ("yyyy-MM"), which sort in date order. */
fun String.asyncCompare(other: String): Int = compareTo(other)
