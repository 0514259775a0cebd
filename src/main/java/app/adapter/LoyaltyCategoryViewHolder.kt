/*
 * Sets up one loyalty category row holding its own two-column product grid, with a fresh
 * LoyaltyProductAdapter per holder. Product taps in that grid surface through productClickSubject,
 * which ProductAdapter subscribes to when it creates the row.
 */
package app.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BannerItemBinding
import app.databinding.ItemButtonBinding
import loyalty.LoyaltyCategory
import app.adapter.LoyaltyProductAdapter
import coffee.fore2.fore.data.model.loyalty.LoyaltyProductModel
import coffee.fore2.fore.utils.GridSpacingItemDecoration
import io.reactivex.rxjava3.subjects.PublishSubject

class LoyaltyCategoryViewHolder(binding: ItemButtonBinding) : RecyclerView.ViewHolder(
    binding.root
) {
    /**
     * Set by ProductAdapter on every bind; the category getter exposes it read-only.
     */
    var currentCategory: LoyaltyCategory? = null
    /** The category this row shows. */
    val category: LoyaltyCategory? get() = currentCategory
    val categoryNameText: TextView = binding.detailText as TextView
    val categoryItemCountText: TextView = binding.titleText
    val productAdapter: LoyaltyProductAdapter
    val productClickSubject: PublishSubject<LoyaltyProductModel>

    init {
        val rvCatalogProductList: RecyclerView = binding.recyclerList as RecyclerView
        val layoutItemStoreCatalog: View =
            (binding.itemBinding as BannerItemBinding).root as ConstraintLayout
        this.productAdapter = LoyaltyProductAdapter()

        val layoutManager = GridLayoutManager(this.itemView.context, 2)
        // The first three spacing values come from one dimension resource and the last from
        // another, each converted to pixels with this row's resources.
        val sidePx = this.itemView.resources.getDimensionPixelSize(2131165357)
        val topPx = this.itemView.resources.getDimensionPixelSize(2131165357)
        val bottomPx = this.itemView.resources.getDimensionPixelSize(2131165358)
        val itemDecoration = GridSpacingItemDecoration(sidePx, sidePx, topPx, bottomPx)

        // Holds the subject the product adapter exposes, so subscribers here get this grid's taps.
        this.productClickSubject = this.productAdapter.clickSubject
        rvCatalogProductList.adapter = this.productAdapter
        rvCatalogProductList.layoutManager = layoutManager
        rvCatalogProductList.addItemDecoration(itemDecoration)
        // Hides the included banner layout on every row at creation; ProductAdapter's bind never
        // shows it again.
        layoutItemStoreCatalog.visibility = View.GONE
    }
}
