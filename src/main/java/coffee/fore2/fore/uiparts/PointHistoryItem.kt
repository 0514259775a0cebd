/*
 * Inflates one row of a point history list and checks that its five text views exist: title, date,
 * amount, note and status. The class keeps no references to them and has no setters, so it only
 * guarantees that the layout is complete. Any text shown comes from the layout itself or from code
 * that finds the views on its own.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import app.databinding.PagerBinding
import views.ViewFinder

class PointHistoryItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): ConstraintLayout(context, attrs, defStyle) {
    init {
        // attachToRoot is false and the view is added right after, so the inflated root becomes
        // this layout's only child.
        val view = LayoutInflater.from(context).inflate(
            R.layout.list_item_point_history, this, false
        )
        addView(view)

        // Required children are checked in layout order; the first missing one aborts inflation
        val titleText = ViewFinder.findChildViewById(R.id.pointHistoryTitle, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pointHistoryTitle))
        val dateText = ViewFinder.findChildViewById(R.id.pointHistoryDate, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pointHistoryDate))
        val amountText = ViewFinder.findChildViewById(R.id.pointHistoryAmount, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pointHistoryAmount))
        val noteText = ViewFinder.findChildViewById(R.id.pointHistoryNote, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pointHistoryNote))
        val statusText = ViewFinder.findChildViewById(R.id.pointHistoryStatus, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pointHistoryStatus))
        // The binding receives the root and the five checked views. It is created only after every
        // check has passed, so it is never built from a partly valid layout.
        PagerBinding(view as ConstraintLayout, titleText, dateText, amountText, noteText, statusText, 7)
    }
}
