/*
 * Builds one numbered step of an instruction list. It inflates a row layout into this
 * LinearLayout, requires its icon, step-counter and title views, and fills them once from XML
 * attributes. Nothing updates them after construction, so the step number, title and icon come
 * only from the attributes given at inflation.
 */
package coffee.fore2.fore.uiparts.payments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coffee.fore2.fore.R
import coffee.fore2.fore.ThemeAttrIds
import views.ViewFinder
import widgets.SimpleItemBinding

class BluInstructionItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr)
{
    init
    {
        val rootView = LayoutInflater.from(context).inflate(2131558492, this, false);
        addView(rootView)

        // Each required child is looked up inside the inflated root. A missing one throws
        // NullPointerException naming the resource, so a layout mismatch fails at construction.
        val imageViewIcon = ViewFinder.findChildView(R.id.image_activity_icon, rootView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.image_activity_icon))
        val textViewStepCounter = ViewFinder.findChildView(R.id.text_activity_subtitle, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.text_activity_subtitle))
        val textViewActivity = ViewFinder.findChildView(R.id.text_activity_title, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.text_activity_title))

        // Binding for the inflated layout; it is built but not kept
        SimpleItemBinding(rootView as LinearLayout, imageViewIcon, textViewStepCounter, textViewActivity, 5)

        // These defaults stay when attrs is null or an attribute is absent: step 0, an empty title
        // and icon resource id 0.
        var tStepCount = 0;
        var tTitle = ""
        var tEnv = 0

        if (attrs != null)
        {
            // Indexes 0, 1 and 2 are positions in the ThemeAttrIds.bluInstructionItem array.
            // recycle must come after all reads, and the array is not used afterwards.
            val typedArray = context.obtainStyledAttributes(attrs, ThemeAttrIds.bluInstructionItem, 0, 0)
            if (typedArray.hasValue(1)) tStepCount = typedArray.getInt(1, 0)
            if (typedArray.hasValue(2)) tTitle = typedArray.getString(2) ?: ""
            if (typedArray.hasValue(0)) tEnv = typedArray.getResourceId(0, 0)
            typedArray.recycle()
        }

        textViewStepCounter.text = "$tStepCount"
        textViewActivity.text = tTitle
        imageViewIcon.setImageResource(tEnv)
    }
}
