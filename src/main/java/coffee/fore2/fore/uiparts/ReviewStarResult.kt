/*
 * A row of rating stars drawn by a StarRatingAdapter inside a horizontal RecyclerView. Init first
 * builds a StarProperty (size, spacing, colour) from dimension and colour resources.
 * ReviewStarResultView attributes can then override each field and the initial star count, which
 * defaults to 1. The adapter is built from these values, and the same spacing feeds a
 * SpacingDecoration. Later, setting count pushes the new count and the current style into the
 * adapter and redraws; setClickListener turns on clicking and installs an Int callback.
 */
package coffee.fore2.fore.uiparts

import app.adapter.StarRatingAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.withStyledAttributes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.SpacingDecoration
import databinding.RecyclerViewBinding

class ReviewStarResult
@JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0)
    : LinearLayout(context, attrs, defStyleAttr) {

    val starRecyclerView: RecyclerView
    // Fixed after construction: the setter is private and only init assigns it.
    var starProperty : StarProperty = StarProperty(0, 0, 0)
        private set
    val starAdapter: StarRatingAdapter

    private var defaultStarCount: Int = 1
    // Setting count is the only way to change the number of stars after construction. For example,
    // count = 4 sets starCount to 4, reapplies starProperty and calls notifyDataSetChanged.
    var count: Int
        get() = defaultStarCount
        set(value) {
            defaultStarCount = value
            val starRatingAdapter = starAdapter
            starRatingAdapter.starCount = value
            starRatingAdapter.starStyle = starProperty
            starRatingAdapter.notifyDataSetChanged()
        }

    // clickable is set before the redraw, but onStarClick only after it. Passing null clears the
    // callback but leaves clickable true.
    fun setClickListener(listener: ((Int) -> Unit)?) {
        starAdapter.apply {
            clickable = true
            notifyDataSetChanged()
            onStarClick = listener
        }
    }

    init {

        RecyclerViewBinding.inflate(LayoutInflater.from(context), this, true).apply {
            starRecyclerView = rvRecyclerView
        }
        context.resources?.let {
            starProperty = StarProperty(
                it.getDimensionPixelSize(R.dimen.star_size),
                it.getDimensionPixelSize(R.dimen.x1_25),
                ResourcesCompat.getColor(it, R.color.rating, null)
            )
        }

        attrs?.let {
            context.withStyledAttributes(
                it,
                R.styleable.ReviewStarResultView
            ) {
                // Each getter falls back to the resource-based value, so a missing attribute keeps
                // the default. For example, setting only starColor keeps the star_size and x1_25
                // dimensions.
                starProperty = StarProperty(
                    getDimensionPixelSize(
                        R.styleable.ReviewStarResultView_starSize,
                        starProperty.size
                    ),
                    getDimensionPixelSize(
                        R.styleable.ReviewStarResultView_spacing,
                        starProperty.spacing
                    ),
                    getColor(
                        R.styleable.ReviewStarResultView_starColor,
                        starProperty.color
                    )
                )
                // If starCount is absent, the count is 1, the same as the field's initial value.
                defaultStarCount = getInt(R.styleable.ReviewStarResultView_starCount, 1)
            }


        }

        // This must come after the attribute pass, because it captures defaultStarCount and
        // starProperty as they were read above.
        starAdapter = StarRatingAdapter().apply {
            starCount = defaultStarCount
            starStyle = starProperty
        }

        // The star spacing is used for both SpacingDecoration arguments and is fixed once set
        // here.
        val divider = starProperty.spacing

        val spacingDecoration =
            SpacingDecoration(
                divider,
                divider
            )

        starRecyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        starRecyclerView.adapter = starAdapter
        starRecyclerView.addItemDecoration(spacingDecoration)
    }
}
