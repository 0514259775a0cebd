/*
 * Shows a halal-information banner inflated from layout_home_pktn, with a background image, a row
 * of four stars, a rating text and a title. Only layoutRatingBar is kept, and setOnClickHalal puts
 * the tap handler on it. The other views are looked up only to check that they exist with the
 * expected types.
 */
package coffee.fore2.fore.uiparts

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import app.databinding.ToolbarBinding
import views.ViewFinder

class HomePktn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned from layoutRatingBar in bindViews during init. setOnClickHalal depends on it.
     */
    private lateinit var clickableLayout: RelativeLayout

    /**
     * Needs clickableLayout, which init assigns, so it works only after construction. Each call
     * replaces the previous listener rather than adding a second one.
     */
    fun setOnClickHalal(onClick: () -> Unit) {
        clickableLayout.setOnClickListener { onClick() }
    }

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_home_pktn, this, false)
        addView(view)
        bindViews(view)
    }

    @SuppressLint("NonConstantResourceId")
    private fun bindViews(view: View) {
        view.apply {
            // Each cast fails construction if the id is missing (NullPointerException) or names a
            // different view class (ClassCastException).
            findRequired(R.id.imgBackground) as ImageView
            val layoutRatingBar = findRequired(R.id.layoutRatingBar) as RelativeLayout
            findRequired(R.id.ivStar1) as ImageView
            findRequired(R.id.ivStar2) as ImageView
            findRequired(R.id.ivStar3) as ImageView
            findRequired(R.id.ivStar4) as ImageView
            findRequired(R.id.tvRating) as TextView
            findRequired(R.id.tvHalalTitle) as TextView

            ToolbarBinding(this as ConstraintLayout, layoutRatingBar, 20)

            // The whole rating row responds to the tap, not a single star.
            this@HomePktn.clickableLayout = layoutRatingBar
        }
    }

    // Looks up a required child view and fails the way generated view binding code does.
    private fun View.findRequired(id: Int): View =
        ViewFinder.find(id, this)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    companion object {
        const val defaultValue = 0
    }

}
