package app.card

/**
 * Writes a saved card's masked number ("411111-1111": the first six digits, a dash, the last four)
 * in groups of four with the hidden digits as dots, e.g. "4111 11•• •••• 1111". A number without
 * the dash is only grouped.
 */
object MaskedCardFormatter {
    @JvmStatic
    fun format(maskedCard: String): String {
        val dash = maskedCard.indexOf('-')
        val digits = if (dash < 0) {
            maskedCard
        } else {
            val first = maskedCard.substring(0, dash)
            val last = maskedCard.substring(dash + 1)
            first + "•".repeat((16 - first.length - last.length).coerceAtLeast(0)) + last
        }
        return digits.chunked(4).joinToString(" ")
    }
}
