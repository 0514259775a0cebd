package app.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ReviewProductAdapter as ImageRequestBuilder
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.model.ReviewProductModel
import coffee.fore2.fore.data.model.ProductRate

/**
 * The root must be a ConstraintLayout or construction throws ClassCastException.
 */
class ReviewProductViewHolder(val reviewProductBinding: ImageRequestBuilder) : RecyclerView.ViewHolder(reviewProductBinding.root as ConstraintLayout)

/**
 * The state and views of one product row on the order review screen: the product, its rate
 * buttons (like / dislike), the tags of the chosen rate and the note. The rate picked by a button
 * is marked selected in the product's rate list; refresh() brings the views in line with the
 * product.
 */
class ReviewProductAdapter {
    lateinit var context: Context
    var placeHolder: Int = 0
    lateinit var rootView: View
    val root: View get() = rootView
    lateinit var productImageView: ImageView
    lateinit var productNameView: TextView
    lateinit var additionalView: TextView
    lateinit var negativeButton: TextView
    lateinit var positiveButton: TextView
    lateinit var noteCountView: TextView
    lateinit var ratingLayout: LinearLayout
    lateinit var tagAdapter: ReviewTagAdapter

    /** The product this row rates; null until the row is bound. */
    var productModel: ReviewProductModel? = null

    /** The same product, as the note input reads it. */
    val reviewProduct: ReviewProductModel? get() = productModel

    /** Picks rate for the product: it becomes the only selected rate and the product counts as rated. */
    fun selectRate(rate: ProductRate) {
        val product = productModel ?: return
        for (rateModel in product.rateList) {
            rateModel.isSelected = rateModel.rate == rate
        }
        product.isRated = true
        refresh()
    }

    /** Shows the product's chosen rate on the buttons and the tags of that rate. */
    fun refresh() {
        val product = productModel ?: return
        val selected = product.rateList.firstOrNull { it.isSelected }
        negativeButton.isSelected = selected?.rate == ProductRate.DISLIKE
        positiveButton.isSelected = selected?.rate == ProductRate.LIKE
        tagAdapter.tags = selected?.tagList ?: emptyList()
        tagAdapter.notifyDataSetChanged()
    }
}
