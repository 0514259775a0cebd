/*
 * Builds a vertical modal of three stacked views: a close icon at the end edge, a centred title
 * and a full-width close button. Each of the two clickable views gets a click listener built with
 * this modal and its own kind number, and callers supply the action through setOnClickCloseButton
 * or the closeListener field.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import coffee.fore2.fore.R

/**
 * The modal shown once on the home screen after the account was deactivated: a title, and a close
 * icon and a close button that both run [closeListener].
 */
class DeactivatedAccountModal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField
    var closeListener: (() -> Unit)? = null

    val closeIcon: ImageButton = ImageButton(context).apply {
        setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        // The transparent background leaves only the icon drawn, without the default button frame.
        setBackgroundColor(Color.TRANSPARENT)
    }

    val titleText: TextView = TextView(context).apply {
        setText(R.string.deactivate_account)
        gravity = Gravity.CENTER
    }

    val closeButton: Button = Button(context).apply { setText(R.string.close) }

    init {
        orientation = VERTICAL
        // Gravity END inside the vertical layout puts the icon at the trailing edge, which is the
        // right side in left-to-right text.
        addView(closeIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.END })
        addView(titleText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(closeButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        closeIcon.setOnClickListener(DeactivatedAccountModalClickListener(this, 0))
        closeButton.setOnClickListener(DeactivatedAccountModalClickListener(this, 1))
    }

    fun setOnClickCloseButton(listener: () -> Unit) {
        closeListener = listener
    }
}
