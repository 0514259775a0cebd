package app.text

import html.HtmlUtils

/**
 * Turns a filled-in text template (the payment rows' balance lines) into styled text: the
 * template's HTML markup, such as bold amounts or links, becomes spans.
 */
object SupportLinkTextProcessor {
    @JvmStatic
    fun process(text: String): CharSequence = HtmlUtils.fromHtml(text)
}
