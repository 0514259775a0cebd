package html

import android.text.Spanned

/** This text read as HTML. */
val String.spanned: Spanned
    get() = HtmlUtils.fromHtml(this)
