/*
 * A review-summary block. It inflates a layout holding a count line, a ReviewStarResult, header,
 * label and description texts, and a product list, and exposes most of them for callers to fill.
 * Init gives the product RecyclerView a horizontal LinearLayoutManager, the adapter created with
 * this view, and a SpacingDecoration of spacing_double. container, titleText and averageText are
 * alias getters over the private content layout, description and label views.
 */
package coffee.fore2.fore.uiparts

import app.adapter.ReviewResultProductAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.ConstraintTitleTextBinding
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.SpacingDecoration

class ReviewResult
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val contentLayout: LinearLayout

    val countText: TextView

    val starResult: coffee.fore2.fore.uiparts.ReviewStarResult

    val headerText: TextView

    private val labelText: TextView

    val productList: RecyclerView

    private val descriptionText: TextView

    // The RecyclerView gets this adapter once, in init. Assigning a new adapter to this property
    // later does not attach it to productList.
    var adapter: ReviewResultProductAdapter = ReviewResultProductAdapter()

    // The review content block, the line shown instead of it, and the note text, as the order
    // status binders name them.
    val container: LinearLayout get() = contentLayout
    val titleText: TextView get() = descriptionText
    val averageText: TextView get() = labelText

    init {


        ConstraintTitleTextBinding.inflate(LayoutInflater.from(context), this, true).apply {
            contentLayout = llContent
            countText = tvStringTitle
            starResult = ssrStarResult
            headerText = tvHeader
            labelText = tvLabel
            productList = rvProductList
            descriptionText = tvDescription
        }

        // The same pixel value is passed as both SpacingDecoration arguments.
        val divider = resources.getDimensionPixelSize(R.dimen.spacing_double)

        val spacingDecoration =
            SpacingDecoration(divider, divider)

        productList.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        productList.adapter = adapter
        // The decoration is added once here; each further addItemDecoration call would stack
        // another gap between items.
        productList.addItemDecoration(spacingDecoration)
    }
}
