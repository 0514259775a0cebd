package html

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** This text read as HTML. */
val String.spanned: Spanned
    get() = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
