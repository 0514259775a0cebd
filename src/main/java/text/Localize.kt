package text

import html.parseHtml

/** A message template filled in from the app's strings, as styled text (its HTML tags applied). */
fun String.localize(): CharSequence = parseHtml()
