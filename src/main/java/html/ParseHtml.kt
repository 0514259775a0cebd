package html

import android.text.Spanned

/** This text read as HTML (legacy mode: block tags get blank lines around them). */
fun String.parseHtml(): Spanned = HtmlUtils.fromHtml(this)
