/*
 * A profile row that pairs a social media icon and name with a Switch. init inflates the layout,
 * keeps its four views, and then reads the icon and name from XML attributes, so the row can be
 * set up in layout files. The setters can change both later. Clicks are handled on the container
 * around the switch, and that container's clickability can be turned on and off on its own.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.PagerBinding
import coffee.fore2.fore.R
import coffee.fore2.fore.ThemeAttrIds
import views.ViewFinder

class ProfileSocialMediaToggle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = NONE
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val socmedIcon: ImageView
    private val socmedName: TextView
    private val toggle: Switch
    private val toggleContainer: LinearLayout

    companion object {
        const val NONE = 0
    }

    init {
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.uipart_profile_social_media_toggle, this, false)
        addView(rootView)

        val iconView = ViewFinder.findChildView(2131365301, rootView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131365301))
        val nameView = ViewFinder.findChildView(2131365302, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131365302))
        val toggleSwitch = ViewFinder.findChildView(2131365303, rootView) as Switch?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131365303))
        val containerLayout = ViewFinder.findChildView(2131365304, rootView) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131365304))
        PagerBinding(rootView as ConstraintLayout, iconView, nameView, toggleSwitch, containerLayout, 16)
        socmedIcon = iconView
        socmedName = nameView
        toggle = toggleSwitch
        toggleContainer = containerLayout

        // When no attributes are given, as when the view is built in code, typedArray stays null.
        // The icon is then cleared and the name becomes empty.
        val typedArray = attrs?.let {
            context.obtainStyledAttributes(it, ThemeAttrIds.ROOM_ATTRS, 0, 0)
        }

        // Indices 0 and 1 are positions in ThemeAttrIds.ROOM_ATTRS. The array is recycled straight
        // after these reads and must not be used after that.
        val icon = typedArray?.getDrawable(0)
        val socmedName = typedArray?.getString(1).orEmpty()
        typedArray?.recycle()

        setSocmedIcon(icon)
        setSocmedName(socmedName)
    }

    fun setSocmedIcon(icon: Drawable?) {
        socmedIcon.setImageDrawable(icon)
    }

    fun setSocmedName(name: String) {
        socmedName.text = name
    }

    /**
     * This sets the checked state directly and does not invoke the container's click listener.
     */
    fun setToggle(isChecked: Boolean) {
        toggle.isChecked = isChecked
    }

    /**
     * A null listener removes the container's listener. A non-null one is wrapped in a
     * View.OnClickListener that passes the clicked view through.
     */
    fun setOnToggleClickListener(listener: ((View) -> Unit)?) {
        toggleContainer.setOnClickListener(listener?.let { function -> View.OnClickListener { function(it) } })
    }

    /**
     * View.setOnClickListener makes the view clickable again, so call this after setting the
     * listener for it to take effect.
     */
    fun setToggleClickable(clickable: Boolean) {
        toggleContainer.isClickable = clickable
    }

}
