package formatter

import androidx.core.text.HtmlCompat

/**
 * Turns the HTML of a text setting into styled text for a TextView, with HtmlCompat [flags]
 * (19: paragraphs, headings and divs each get a line break).
 */
class TextFormatter(private val flags: Int) {
    fun format(html: String?): CharSequence = HtmlCompat.fromHtml(html ?: "", flags)
}
