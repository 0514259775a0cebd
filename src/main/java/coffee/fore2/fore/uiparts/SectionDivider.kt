/*
 * A section header row with a left label, a right label and an optional right icon. The
 * constructor inflates the layout and finds the three views or throws. It then reads the two
 * labels and an optional drawable from attributes and applies them. hasDrawable is set only when
 * the drawable attribute is present, and it controls whether the icon methods touch the image view
 * at all, so it must be settled before setRightDrawable runs.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.ThemeAttrIds
import androidx.core.content.ContextCompat
import layoutbindings.SectionLoytBinding
import views.ViewFinder

class SectionDivider @JvmOverloads constructor(
    context: Context, attrs: AttributeSet ? = null, defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    private val leftTextView: TextView

    private val rightTextView: TextView

    private val rightImageView: ImageView

    /**
     * Public and mutable. Code that builds the view without the XML drawable can set it true so
     * that setRightDrawable and setRightItemVisibility affect the icon.
     */
    var hasDrawable: Boolean = false

    init {
        val view = LayoutInflater.from(context).inflate(2131559092, this, false)
        addView(view)
        val image = ViewFinder.findChildViewById(2131363167, view) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363167)
            )
        val left = ViewFinder.findChildViewById(2131363169, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363169)
            )
        val right = ViewFinder.findChildViewById(2131363170, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363170)
            )
        SectionLoytBinding(view as ConstraintLayout, image, left, right, 29)
        leftTextView = left
        rightTextView = right
        rightImageView = image

        var rightText = ""
        var leftText = ""
        // This default is loaded every time but is shown only when hasDrawable ends up true.
        var rightDrawable: Drawable? = ContextCompat.getDrawable(context, 2131231033)
        attrs?.let {
            val attributes = context.obtainStyledAttributes(it, ThemeAttrIds.attrSet32, 0, 0)


            // Index 1 is the left text and index 2 the right text; missing values become "".
            leftText = attributes.getString(1) ?: ""
            rightText = attributes.getString(2) ?: ""

            // hasValue separates an absent attribute from a set one; only a set attribute turns
            // hasDrawable on and overrides the default drawable.
            if(attributes.hasValue(0)) {
                hasDrawable = true
                rightDrawable = attributes.getDrawable(0)
            }

            attributes.recycle()
        }

        // Runs after the attributes are read because it depends on hasDrawable. Without the XML
        // drawable this call does nothing.
        setRightDrawable(rightDrawable)

        setLeftText(leftText)

        setRightText(rightText)
    }

     /**
      * When hasDrawable is false the call is ignored, even with a non-null drawable. When it is
      * true the icon is also made visible.
      */
     fun setRightDrawable(drawable: Drawable?) {
        if(hasDrawable) {
            rightImageView.visibility = View.VISIBLE
            rightImageView.setImageDrawable(drawable)
        }
    }

     /**
      * The text always takes the new visibility, but the icon does only when hasDrawable is true.
      * For example, GONE with hasDrawable false hides just the right text.
      */
     fun setRightItemVisibility(visibility: Int) {
        if(hasDrawable) {
            rightImageView.visibility = visibility
        }
        rightTextView.visibility = visibility
    }

     fun setLeftText(text: String) {
        leftTextView.text = text
    }

     fun setRightText(text: String) {
        rightTextView.text = text
    }

     fun setRightTextEnabled(enabled: Boolean) {
        rightTextView.isEnabled = enabled
    }

     /**
      * The lambda is wrapped in a ViewClickListener; each call replaces the previous listener on
      * the right text.
      */
     fun setRightTextOnCLickListener(listener: (v: View) -> Unit) {
        val clickListener 
        = ViewClickListener(20, listener)
        rightTextView.setOnClickListener(clickListener)
    }

     /**
      * Android's setOnClickListener marks a view clickable, so call this after attaching a
      * listener if the text should stay unclickable.
      */
     fun setTextClickable(clickable: Boolean) {
        rightTextView.isClickable = clickable
    }

    companion object { const val DEFAULT_FLAG = 0 }
}
