/*
 * Inflates layout_home_pktn_old as a single child. During construction it checks that the layout
 * holds a txtHalalInfo TextView and that its root is a ConstraintLayout. It exposes no methods or
 * state of its own.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import views.ViewFinder

class HomePktnOld @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_home_pktn_old, this, false)
        addView(view)
        // Neither result is kept. A missing id throws NullPointerException and a wrong type throws
        // ClassCastException, and either one stops construction.
        view.findRequired(R.id.txtHalalInfo) as TextView
        view as ConstraintLayout
    }

    // Looks up a required child view and fails the way generated view binding code does.
    private fun View.findRequired(id: Int): View =
        ViewFinder.find(id, this)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

}
