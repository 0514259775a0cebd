/*
 * Second version of the left-and-right text bar, with a divider and a point icon added to the
 * layout. Like PointGainBar, it nests the inflated CardView inside this card and clears the outer
 * background. It keeps only the two text views, so the background container and the icon cannot be
 * changed after init.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import app.databinding.CardItemBinding2
import views.ViewFinder

class PointGainBarV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): CardView(context, attrs, defStyle) {
    private val leftTextView: TextView
    private val rightTextView: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_point_gain_bar_v2, this, false)
        addView(view)

        // Required children are checked in layout order; the first missing one aborts inflation
        val divider = ViewFinder.findChildViewById(R.id.divider, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.divider))
        ViewFinder.findChildViewById(R.id.pointIcon, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pointIcon))
        val card = view as CardView
        val layout = ViewFinder.findChildViewById(R.id.backgroundContainer, view) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.backgroundContainer))
        val leftText = ViewFinder.findChildViewById(R.id.leftTextView, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.leftTextView))
        val rightText = ViewFinder.findChildViewById(R.id.rightTextView, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rightTextView))
        CardItemBinding2(card, divider, card, layout, leftText, rightText, 4)

        leftTextView = leftText
        rightTextView = rightText

        // The outer card's background is set transparent, leaving the inner layout's styling
        // visible.
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * The text is set exactly as given, with no formatting of point values here.
     */
    fun setLeftText(text: String) {
        leftTextView.text = text
    }

    fun setRightText(text: String) {
        rightTextView.text = text
    }
}
