package html

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Reading texts that hold HTML. */
object HtmlUtils {
    /** [text] read as HTML (legacy mode); null reads as empty. */
    fun fromHtml(text: String?): Spanned = HtmlCompat.fromHtml(text.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)

    fun toSpanned(text: String?): Spanned = fromHtml(text)

    /** The same as [fromHtml], as the account menu reads a text resource that holds HTML. */
    fun parse(text: String?): Spanned = fromHtml(text)
}
