package coffee.fore2.fore.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import coffee.fore2.fore.R

/**
 * Shows [text] with the first occurrence of [clickableText] (ignoring case) as a link in the
 * theme colour that runs [onClick]; without an occurrence the text is shown plain.
 */
fun TextView.setClickableText(context: Context, clickableText: String, text: String, onClick: () -> Any?) {
    val spannable = SpannableString(text)
    val start = if (clickableText.isEmpty()) -1 else text.indexOf(clickableText, ignoreCase = true)
    if (start >= 0) {
        val linkColor = ContextCompat.getColor(context, R.color.theme)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = linkColor
                ds.isUnderlineText = false
                ds.isFakeBoldText = true
            }
        }, start, start + clickableText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        movementMethod = LinkMovementMethod.getInstance()
    }
    this.text = spannable
}
