/*
 * A clickable span for the legal text of the phone-input sheet: a click calls that sheet's privacy
 * or terms callback, and the link is drawn in azure with no underline or bold.
 */
package coffee.fore2.fore.uiparts.quickLogin

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import coffee.fore2.fore.R
import colors.ColorResources

class ClickableLegalSpan(
    val phone: ModalBottomInputPhone,
    private val linkType: Int,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Only type 0 means privacy, and any other value opens terms; an unset callback makes the
        // click do nothing.
        when (linkType) {
            TYPE_PRIVACY -> {
                phone.onClickPrivacyText?.invoke()
            }
            else -> {
                phone.onClickTncText?.invoke()
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.isFakeBoldText = false
        ds.color = ColorResources.getColor(phone.resources, R.color.azure)
    }

    companion object {
        private const val TYPE_PRIVACY = 0
    }
}
