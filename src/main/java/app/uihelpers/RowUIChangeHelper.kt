package app.uihelpers

import androidx.core.text.HtmlCompat

/**
 * Turns the text of a list row into what the row shows: the server sends prize and terms texts as
 * HTML. kind names the row type that uses it.
 */
class RowUIChangeHelper(val kind: Int) {
    fun buildSpannable(text: String): CharSequence = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
}
