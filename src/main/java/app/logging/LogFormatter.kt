package app.logging

/** Joins a prefix to a formatted text, e.g. "+" and a price. */
object LogFormatter {
    @JvmStatic
    fun format(prefix: String, text: String): String = prefix + text
}
