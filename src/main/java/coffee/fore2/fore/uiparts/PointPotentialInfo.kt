/*
 * Shows an icon beside a point value. init inflates the layout and resolves the icon and point
 * views, throwing if either of them or a third text view is absent. It then stores the two views
 * so that setImageDrawable and setPoint can update them at any time afterwards.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.PagerBinding
import coffee.fore2.fore.R
import views.ViewFinder

class PointPotentialInfo @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Both fields are assigned at the end of init, so the setters always find them set.
     */
    val pointText: TextView

    val icon: ImageView

    /**
     * Passing null clears the icon, as ImageView.setImageDrawable does.
     */
    fun setImageDrawable(drawable: Drawable?) {
        icon.setImageDrawable(drawable)
    }

    fun setPoint(point: String) {
        pointText.text = point
    }

    init {
        val layoutInflater = LayoutInflater.from(context)
        val rootView = layoutInflater.inflate(R.layout.uipart_potential_point_info, this, false)
        addView(rootView)
        val iconView = ViewFinder.findChildView(2131363457, rootView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131363457))
        val pointView = ViewFinder.findChildView(2131363468, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131363468))
        ViewFinder.findChildView(2131366011, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131366011))
        PagerBinding(rootView as ConstraintLayout, iconView, pointView, 8)
        pointText = pointView
        icon = iconView
    }
}
