package html

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** This text read as HTML (legacy mode: block tags get blank lines around them). */
fun String.parseHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
