/*
 * Shows a modal body with a voucher name and a dismiss button. Init inflates a fixed layout,
 * checks four children, keeps the name text view and routes button taps to onClickDismissButton.
 * After construction, set updates the displayed name.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ToolbarBinding
import views.ViewFinder

class HomeGetVoucherModal @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    @JvmField
    val voucherName: TextView

    /**
     * Read on every tap, so it can be assigned after construction; null makes the button do
     * nothing. The view never hides itself, so dismissal depends entirely on this callback.
     */
    var onClickDismissButton: (() -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(2131558674, this, false)
        addView(view)
        ViewFinder.findChild(2131362641, view) as CardView? ?: throw missingView(view, 2131362641)
        val closeButton: View = ViewFinder.findChild(2131363156, view) as Button?
                ?: throw missingView(view, 2131363156)
        ViewFinder.findChild(2131365859, view) as ImageView? ?: throw missingView(view, 2131365859)
        val nameText = ViewFinder.findChild(2131365906, view) as TextView?
                ?: throw missingView(view, 2131365906)
        ToolbarBinding(view as ConstraintLayout, closeButton, nameText, 14)
        voucherName = nameText
        closeButton.setOnClickListener { onClickDismissButton?.invoke() }
    }

    /**
     * The parameter shadows the field of the same name, which is why the assignment goes through
     * this.
     */
    fun set(voucherName: String) {
        this.voucherName.text = voucherName
    }

    private fun missingView(root: View, id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
