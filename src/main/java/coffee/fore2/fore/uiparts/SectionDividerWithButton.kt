/*
 * A section header row with left and right labels and a clickable LinearLayout acting as a button.
 * The constructor inflates the layout, finds the three views or throws, then applies the left and
 * right text and the left text color from attributes. If the color attribute is absent, a color
 * resource is used instead. The setters then change text, color, enabled state, visibility,
 * clickability and the button's click handler.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.ThemeAttrIds
import androidx.core.content.ContextCompat
import layoutbindings.SectionLoytWithButtonBinding
import views.ViewFinder

class SectionDividerWithButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet ? = null, defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {
    private val leftTextView: TextView

    private val rightTextView: TextView

    private val button: LinearLayout

    init {
        val view = LayoutInflater.from(context).inflate(2131559093, this, false)
        addView(view)
        // Each missing view throws with its resource name.
        val layout = ViewFinder.findChildViewById(2131363166, view) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363166)
            )
        val left = ViewFinder.findChildViewById(2131363169, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363169)
            )
        val right = ViewFinder.findChildViewById(2131363170, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363170)
            )
        SectionLoytWithButtonBinding(view as ConstraintLayout, layout, left, right, 0)
        leftTextView = left
        rightTextView = right
        button = layout


        var leftText = ""
        var rightText = ""
        // The fallback color, kept when attrs is null or when index 0 is unset.
        var leftTextColor = ContextCompat.getColor(context, 2131099754)

        attrs?.let {
            val attributes
            = context.obtainStyledAttributes(it, ThemeAttrIds.attrSet33, 0, 0)
            // Index 1 is the left text and index 2 the right text; missing values become "".
            leftText = attributes.getString(1) ?: ""
            rightText = attributes.getString(2) ?: ""
            // getColor returns the passed-in fallback when index 0 has no value.
            leftTextColor = attributes.getColor(0, leftTextColor)
            attributes.recycle()
        }

        setLeftText(leftText)
        setRightText(rightText)
        setLeftTextColor(leftTextColor)
    }

    companion object { const val DEFAULT_FLAG = 0 }

     fun setLeftText(text: String) {
        leftTextView.text = text
    }

     fun setLeftTextColor(color: Int) {
        leftTextView.setTextColor(color)
    }

     fun setRightText(text: String) {
        rightTextView.text = text
    }

     fun setRightTextEnabled(enabled: Boolean) {
        rightTextView.isEnabled = enabled
    }

     /**
      * Changes only the right text; the button container keeps its own visibility.
      */
     fun setRightItemVisibility(visibility: Int) {
        rightTextView.visibility = visibility
    }

     /**
      * setOnClickListener makes a view clickable again, so call this after
      * setButtonOnCLickListener to turn clicks off.
      */
     fun setButtonClickable(clickable: Boolean) {
        button.isClickable = clickable
    }

     /**
      * The lambda is wrapped in a ViewClickListener; each call replaces the button's previous
      * listener.
      */
     fun setButtonOnCLickListener(listener: (v: View) -> Unit) {
        val clickListener  =
            ViewClickListener(21, listener)
        button.setOnClickListener(clickListener)
    }
}
