/*
 * Card-style bar with text on the left and right over a background that can be replaced. The
 * inflated layout is itself a CardView nested inside this one. The three children it needs are
 * checked before anything is stored.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import app.databinding.CardRootBinding
import views.ViewFinder

class PointGainBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): CardView(context, attrs, defStyle) {
    private val backgroundContainer: ConstraintLayout
    private val leftTextView: TextView
    private val rightTextView: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_point_gain_bar, this, false)
        addView(view)
        val card = view as CardView

        // Required children are checked in layout order; the first missing one aborts inflation
        val layout = ViewFinder.findChildViewById(R.id.backgroundContainer, view) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.backgroundContainer))
        val leftText = ViewFinder.findChildViewById(R.id.leftTextView, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.leftTextView))
        val rightText = ViewFinder.findChildViewById(R.id.rightTextView, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rightTextView))
        CardRootBinding(card, card, layout, leftText, rightText)

        backgroundContainer = layout
        leftTextView = leftText
        rightTextView = rightText
        // This runs after the children are found and makes the outer card's background
        // transparent, so the inner layout's look is what shows.
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Only the inner container's background changes here, which leaves the outer card's
     * transparent background untouched.
     */
    fun setContentBackground(drawable: Drawable) {
        backgroundContainer.background = drawable
    }

    fun setLeftText(text: String) {
        leftTextView.text = text
    }

    fun setRightText(text: String) {
        rightTextView.text = text
    }
}
