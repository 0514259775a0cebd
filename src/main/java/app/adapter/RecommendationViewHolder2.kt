/*
 * Holds one recommended bundle card's views, each cast from a DetailBinding field, and the bundle
 * bound to it.
 */
package app.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailBinding
import coffee.fore2.fore.data.model.ProductRelatedBundleModel

class RecommendationViewHolder2(val recommendationBinding: DetailBinding) :
    RecyclerView.ViewHolder(recommendationBinding.titleText as CardView) {
    val recommendationRoot: CardView =
        recommendationBinding.root as CardView

    val recommendationImage: ImageView =
        recommendationBinding.iconView as ImageView

    val recommendationName: TextView =
        recommendationBinding.subtitleText as TextView

    val recommendationPrice: TextView =
        recommendationBinding.actionView as TextView

    /**
     * Reading it before a bind assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var recommendationProduct: ProductRelatedBundleModel
}
