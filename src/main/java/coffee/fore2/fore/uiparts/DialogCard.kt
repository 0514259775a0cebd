/*
 * Builds the sheet's whole view tree in code when constructed: a padded vertical column of header,
 * scrolling content and two buttons, set as the dialog's content. Both buttons start hidden.
 * Callers fill the texts with setDialogHeader and setDialogContent, and reveal the buttons with
 * showPrimaryButton or showSecondaryButton.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import coffee.fore2.fore.R

/**
 * A sheet with a header, a scrolling text content and up to two buttons (the voucher detail
 * screen's overview/terms text). The content area ([dialogLooper]) starts at the height of
 * R.dimen.mini; a caller whose text is shorter lets it wrap its content instead.
 */
class DialogCard(context: Context, val res: Resources) : BaseBottomSheetDialog(context, true, false) {

    val headerTv: TextView
    val contentTv: TextView
    val dialogLooper: ScrollView
    val primaryButton: ButtonText
    val secondaryButton: ButtonText

    init {
        // dp4x is read as whole pixels and used for all four sides of the column.
        val padding = res.getDimensionPixelSize(R.dimen.dp4x)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        headerTv = TextView(context).apply { textSize = 18f }
        contentTv = TextView(context)
        dialogLooper = ScrollView(context).apply {
            // The text fills the scroll view's width; the scroll view lets text taller than its
            // own height be scrolled.
            addView(contentTv, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        primaryButton = ButtonText(context)
        secondaryButton = ButtonText(context)
        root.addView(headerTv, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // getDimension gives pixels as a float and toInt drops the fraction (120.75 becomes 120);
        // with this fixed height, longer text scrolls inside it.
        root.addView(dialogLooper, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, res.getDimension(R.dimen.mini).toInt()))
        root.addView(primaryButton, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(secondaryButton, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(root)
        // GONE means neither button takes space in the column until it is shown.
        primaryButton.visibility = View.GONE
        secondaryButton.visibility = View.GONE
    }

    fun setDialogHeader(header: String) {
        headerTv.text = header
    }

    fun setDialogContent(content: CharSequence) {
        contentTv.text = content
    }

    /** Shows the main button with [text]. */
    fun showPrimaryButton(text: String) {
        primaryButton.setButtonText(text)
        primaryButton.visibility = View.VISIBLE
    }

    fun showSecondaryButton(show: Boolean) {
        // Passing false hides the button with GONE, so its space is taken away again.
        secondaryButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setPrimaryClickListener(listener: (View) -> Unit) {
        // Replaces any earlier listener on the primary button.
        primaryButton.setOnClickListener(listener)
    }

    override fun getAuthToken(): String = "DialogCard"

    override fun getBaseUrl(): String = headerTv.text.toString()
}
