/*
 * Inflates the coach mark info card into this ConstraintLayout and offers setters for its title,
 * counter text and last-step state. The overlay builds one card per item, fills it through these
 * setters, then attaches its own click listeners to the public action button and label.
 */
package coffee.fore2.fore.uiparts.coachmark.components

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coachmark.CoachMarkItem
import coffee.fore2.fore.R
import views.ViewFinder

@SuppressLint("ClickableViewAccessibility")
class CoachMarkInfo(
    context: Context,
    private val builder: CoachMarkItem
): ConstraintLayout(context) {

    val actionButton: TextView
    private val titleView: TextView
    private val counterView: TextView
    val actionLabel: TextView

    fun setText(value: String) {
        titleView.text = value
    }

    fun setTextLength(value: String){
        counterView.text = value
    }

    // When the coach mark displayed in the last the coach mark button will be hidden
    fun setLastCoachMark(isLast: Boolean) {
        if (isLast) {
            actionButton.visibility = View.GONE
            // On the last step the button is GONE rather than INVISIBLE, so it takes no space, and
            // only the label stays, showing the close string.
            actionLabel.text = context.getString(R.string.close)
        } else {
            actionButton.visibility = View.VISIBLE
            actionLabel.text = context.getString(R.string.next)
        }
    }

    /**
     * The lookups run after addView with attachToRoot false, so the inflated layout is this view's
     * single child; all four vals must be assigned here because they are neither nullable nor
     * lateinit.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.coach_mark_info, this, false)
        addView(view)

        // Required child views; a missing one fails with its resource name
        fun requireTextView(id: Int): TextView =
            ViewFinder.findChildViewById(id, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        actionLabel = requireTextView(R.id.labelNext)
        titleView = requireTextView(R.id.title_coach_mark)
        counterView = requireTextView(R.id.counter_coach_mark)
        actionButton = requireTextView(R.id.btnNext)

        actionButton.setOnClickListener {

        }
    }

    companion object{
        const val DEFAULT_ZERO = 0
    }

}
