/*
 * Draws a circular frame whose background tint can be set from XML or from code, and copies every
 * tint onto the inflated inner frame. Construction inflates a layout and reads an optional color
 * from styled attributes. If no color is given, it falls back to a color resource. It then applies
 * the result through the overridden tint setter, so both views start with the same tint.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.CardFrameBinding
import coffee.fore2.fore.ThemeAttrIds
import androidx.core.content.ContextCompat

class CircleText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val circleLayout: FrameLayout

    /**
     * Applies the tint to this view and also to the inflated inner frame, so the two stay in step.
     * The call from init comes after circleLayout is assigned, so the field is ready by then.
     */
    override fun setBackgroundTintList(tint: ColorStateList?) {
        super.setBackgroundTintList(tint)
        circleLayout.backgroundTintList = tint
    }

    //----------------------------------------------------------------------------------------------

    init {
        // Inflating with attachToRoot false returns the inflated root itself rather than this
        // container, which is why it can be added here and cast to FrameLayout below.
        val rootView = LayoutInflater.from(context).inflate(2131558555, this, false)
        addView(rootView)
        if (rootView == null) {
            throw NullPointerException("rootView")
        }
        val layout = rootView as FrameLayout
        CardFrameBinding(layout, layout, 5)
        circleLayout = layout

        // This default comes from a color resource. It is replaced only when the XML supplies a
        // color at index 0 of circleTextAttrs, so with null attrs or a missing attribute the
        // default stays.
        var color = ContextCompat.getColorStateList(context, 2131099754)
        attrs?.let {
            context.obtainStyledAttributes(it, ThemeAttrIds.circleTextAttrs, 0, 0).apply {
                getColorStateList(0)?.let { c -> color = c }
                recycle()
            }
        }
        backgroundTintList = color
    }

    //----------------------------------------------------------------------------------------------

}
