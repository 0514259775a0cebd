/*
 * Renders one entry of a courier tracking timeline: a progress node, connector lines above and
 * below it, a title and a time. Construction inflates the layout and resolves its children,
 * throwing if any is absent. setData fills the text from a CourierHistoryModel and activates the
 * node. Line visibility and whether the node shows an icon are left to separate setters, so a
 * caller can, for example, hide the top line on the first entry.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.databinding.MultiViewScreenBinding
import app.model.CourierHistoryModel
import views.ViewFinder

class CourierHistoryItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val topLineView: View
    private val bottomLineView: View
    private val nodeView: CourierProgressNode
    private val titleTextView: TextView
    private val timeTextView: TextView

    /**
     * Sets the standard View activated flag on the node. How the node looks in that state is up to
     * CourierProgressNode.
     */
    fun setNodeActivated(activated: Boolean) {
        nodeView.isActivated = activated
    }

    fun setBottomLineVisibility(visibility: Int) {
        bottomLineView.visibility = visibility
    }

    fun setTopLineVisibility(visibility: Int) {
        topLineView.visibility = visibility
    }

    fun setNodeIsShowIcon(showIcon: Boolean) {
        nodeView.setIsShowIcon(showIcon)
    }

    fun setTitle(title: String) {
        titleTextView.text = title
    }

    fun setTime(time: String) {
        timeTextView.text = time
    }

    /**
     * Always activates the node, so an item filled through setData stays activated until
     * setNodeActivated(false) is called. It leaves line visibility and the icon flag unchanged.
     */
    fun setData(courierHistory: CourierHistoryModel) {
        setNodeActivated(true)
        setTitle(courierHistory.title)
        setTime(courierHistory.time)
    }

    //----------------------------------------------------------------------------------------------

    init {
        val layoutInflater = LayoutInflater.from(context)
            .inflate(2131558563, this, false)
        addView(layoutInflater)

        // Looks up a child of the inflated layout, failing when it is missing
        fun requireChild(id: Int): View = ViewFinder.findChildById(id, layoutInflater)
            ?: throw NullPointerException(
                "Missing required view with ID: " + layoutInflater.resources.getResourceName(id)
            )

        // secondView and lastView are required and passed to the binding but not stored, so no
        // setter here changes them.
        val bottomLine = requireChild(2131362988)
        val secondView = requireChild(2131362989)
        val layout = layoutInflater as ConstraintLayout
        // The cast ties this layout to CourierProgressNode, so a node of any other type in the
        // layout fails here at construction.
        val node = requireChild(2131362991) as CourierProgressNode
        // Required by the layout even though not kept here
        requireChild(2131362992) as Guideline
        val timeText = requireChild(2131362993) as TextView
        val titleText = requireChild(2131362994) as TextView
        val topLine = requireChild(2131362995)
        val lastView = requireChild(2131362996)
        MultiViewScreenBinding(
            layout, bottomLine, secondView, layout, node, timeText, titleText, topLine, lastView
        )
        topLineView = topLine
        bottomLineView = bottomLine
        nodeView = node
        titleTextView = titleText
        timeTextView = timeText
    }

    //----------------------------------------------------------------------------------------------

}
