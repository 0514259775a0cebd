/*
 * Shows a floating review prompt with a star row, rating and description texts, and a detail
 * button, inflated from layout_home_review_float. Star taps are passed to onStarClicked together
 * with their position. The detail button hides the inflated content instead of calling any
 * callback.
 */
package coffee.fore2.fore.uiparts

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import com.google.android.material.button.MaterialButton
import app.databinding.ToolbarBinding
import views.ViewFinder

class HomeReviewFloat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The inflated root, not this outer view. Hiding it leaves this ConstraintLayout in the
     * hierarchy. Being public and lateinit, it can be shown again by resetting its visibility.
     */
    lateinit var contentLayout: ConstraintLayout

    /**
     * Receives the position reported by ReviewStarResult. While it is null, star taps are dropped.
     */
    var onStarClicked: ((Int) -> Unit)? = null

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_home_review_float, this, false)
        addView(view)
        bindViews(view)
    }

    @SuppressLint("NonConstantResourceId")
    private fun bindViews(view: View) {
        view.apply {
            val btnDetail = findRequired(R.id.btnDetail) as MaterialButton
            val rvStar = findRequired(R.id.rvStar) as ReviewStarResult
            findRequired(R.id.txtRating) as TextView
            findRequired(R.id.txtDesc) as TextView

            val root = this as ConstraintLayout
            ToolbarBinding(root, btnDetail, rvStar, 22)

            this@HomeReviewFloat.contentLayout = root

            // The position is passed on exactly as ReviewStarResult reports it, with no range
            // check here.
            rvStar.setClickListener { position ->
                onStarClicked?.invoke(position)
            }
            btnDetail.setOnClickListener {
                // Only hides the content. Nothing in this class makes it visible again, and no
                // callback is told about the tap.
                contentLayout.visibility = View.GONE
            }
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
