/*
 * Row showing a label, a point value and a radio button that marks whether the points are applied.
 * Init inflates the layout, checks three required children, and starts in editable mode with the
 * radio button visible. Enabled state and click listeners are copied onto the container and the
 * radio button so the whole row acts as one control.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import app.databinding.PagerBinding
import views.ViewFinder

class PointBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): ConstraintLayout(context, attrs, defStyle) {
    private val container: ConstraintLayout
    private val labelView: TextView
    private val pointView: TextView
    private val radioButton: RadioButton

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_point_bar, this, false)
        addView(view)

        // Required children are checked in layout order; the first missing one aborts inflation
        val label = ViewFinder.findChildViewById(R.id.labelView, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.labelView))
        val layout = view as ConstraintLayout
        val point = ViewFinder.findChildViewById(R.id.pointView, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pointView))
        val button = ViewFinder.findChildViewById(R.id.radioButton, view) as RadioButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.radioButton))
        PagerBinding(layout, label, layout, point, button, 6)

        container = layout
        radioButton = button
        labelView = label
        pointView = point

        setReadOnlyMode(false)
    }

    /**
     * Enabled state is passed on by hand because a parent's enabled flag does not reach its
     * children by itself.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        container.isEnabled = enabled
        radioButton.isEnabled = enabled
        labelView.isEnabled = enabled
        pointView.isEnabled = enabled
    }

    fun setLabeLText(text: String) {
        labelView.text = text
    }

    /**
     * Both targets get the same listener, so a click on the row or on the radio button reaches it.
     * Passing null clears both, and the outer view itself never receives the listener.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        container.setOnClickListener(listener)
        radioButton.setOnClickListener(listener)
    }

    fun setOnClickListener(l: (View) -> Unit) {
        container.setOnClickListener { l(it) }
        radioButton.setOnClickListener { l(it) }
    }

    fun setPointText(text: String) {
        pointView.text = text
    }

    /**
     * GONE is used rather than INVISIBLE, so the button takes no space in read-only mode. The
     * checked state set by setUsePoint is kept while the button is hidden.
     */
    fun setReadOnlyMode(isReadOnly: Boolean) {
        radioButton.visibility = if(isReadOnly){
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    fun setUsePoint(isApplied: Boolean) {
        radioButton.isChecked = isApplied
    }
}
