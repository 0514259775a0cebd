/*
 * Inflates layout_home_recommendation_card as a single child and checks its title, image, arrow,
 * divider and description views. It sets no text, images or listeners, so the card's content comes
 * only from the layout.
 */
package coffee.fore2.fore.uiparts

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import views.ViewFinder

class HomeRecommendationCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_home_recommendation_card, this, false)
        addView(view)
        bindViews(view)
    }

    @SuppressLint("NonConstantResourceId")
    private fun bindViews(view: View) {
        view.apply {
            findRequired(R.id.txtTitle) as TextView
            findRequired(R.id.ivImage) as ImageView
            findRequired(R.id.ivArrow) as ImageView
            // The divider is looked up but not cast, so it accepts any view class as long as the
            // id exists.
            findRequired(R.id.lineDivider)
            findRequired(R.id.txtDesc) as TextView

            // Checks that the inflated root is a ConstraintLayout. A root of any other class
            // throws ClassCastException.
            this as ConstraintLayout
        }
    }

    // Looks up a required child view and fails the way generated view binding code does.
    private fun View.findRequired(id: Int): View =
        ViewFinder.find(id, this)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

}
