/*
 * Lists loyalty categories, each row holding its own product grid, and merges product taps from
 * every row into one subject. updateData replaces the category list and redraws all rows; each
 * bind pushes a category's products and the shared selectedCategoryIndex into that row's grid.
 * Every created row adds a subscription to disposables, which lives until dispose is called rather
 * than ending when the row is recycled.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.BannerItemBinding
import app.databinding.ItemButtonBinding
import app.functions.ErrorConsumer
import app.adapter.LoyaltyProductAdapter
import coffee.fore2.fore.data.model.loyalty.LoyaltyProductModel
import loyalty.LoyaltyCategory
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.rx.Releasable
import androidx.viewbinding.ViewBindings
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Implements Releasable so its owner can end the row subscriptions through dispose.
 */
class ProductAdapter() : RecyclerView.Adapter<LoyaltyCategoryViewHolder>(), Releasable {
    var loyaltyCategoryList: List<LoyaltyCategory> = emptyList()

    /**
     * Passed unchanged to every row's grid as its selectedPosition, so all categories share one
     * value.
     */
    var selectedCategoryIndex: Int = 0

    val disposables = CompositeDisposable()

    /**
     * Each row's product taps are re-emitted here by ScheduleClickListener; a PublishSubject gives
     * subscribers only taps made after they subscribe.
     */
    val categoryClickSubject: PublishSubject<LoyaltyProductModel> = PublishSubject.create()
    /** The loyalty screen's names: the tapped products, and the categories to show. */
    val clickSubject get() = categoryClickSubject
    /**
     * Stores the given list as is and asks for a full redraw of every row.
     */
    fun updateData(categories: List<LoyaltyCategory>) {
        loyaltyCategoryList = categories
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return this.loyaltyCategoryList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoyaltyCategoryViewHolder {
        // Binds the catalog layout and its included product layout by looking up their child views
        val view = LayoutInflater.from(parent.context).inflate(2131559029, parent, false)
        // Checks the included product layout's five children first, then the row's own name,
        // count, list and bottom views, stopping at the first absent one; missingId names the
        // row-level lookup in progress and missingChildId the one inside the product layout, so
        // the exception reports the absent view's resource name.
        var missingId = 2131362588
        val productLayoutView = ViewBindings.findChildViewById<View>(view, 2131362588)
        if (productLayoutView != null) {
            var missingChildId = 2131362587
            if (ViewBindings.findChildViewById<ImageView>(productLayoutView, 2131362587) != null) {
                missingChildId = 2131363027
                if (ViewBindings.findChildViewById<CardView>(productLayoutView, 2131363027) != null) {
                    missingChildId = 2131363393
                    if (ViewBindings.findChildViewById<ImageView>(productLayoutView, 2131363393) != null) {
                        missingChildId = 2131363862
                        if (ViewBindings.findChildViewById<TextView>(productLayoutView, 2131363862) != null) {
                            val layout = productLayoutView as ConstraintLayout
                            if (ViewBindings.findChildViewById<TextView>(productLayoutView, 2131364793) != null) {
                                val productBinding = BannerItemBinding(layout, layout, 10)
                                missingId = 2131362785
                                val nameText = ViewBindings.findChildViewById<TextView>(view, 2131362785)
                                if (nameText != null) {
                                    missingId = 2131362788
                                    val countText = ViewBindings.findChildViewById<TextView>(view, 2131362788)
                                    if (countText != null) {
                                        missingId = 2131364795
                                        val productList =
                                            ViewBindings.findChildViewById<RecyclerView>(view, 2131364795)
                                        if (productList != null) {
                                            missingId = 2131365195
                                            val bottomView = ViewBindings.findChildViewById<View>(view, 2131365195)
                                            if (bottomView != null) {
                                                val binding = ItemButtonBinding(
                                                    view as ConstraintLayout, productBinding, nameText,
                                                    countText, productList, bottomView
                                                )
                                                val categoryViewHolder = LoyaltyCategoryViewHolder(binding)
                                                // Each holder's subscription forwards its grid's
                                                // taps into categoryClickSubject.
                                                val disposable = categoryViewHolder.productClickSubject
                                                    .subscribe(
                                                        ScheduleClickListener(
                                                            this,
                                                            15
                                                        ), ErrorConsumer.onErrorMissing
                                                    )

                                                // Added so dispose ends every row's subscription at
                                                // once; once disposed, the composite disposes any
                                                // later addition immediately, so rows created
                                                // afterwards forward nothing.
                                                this.disposables.add(disposable)
                                                return categoryViewHolder
                                            }
                                        }
                                    }
                                }
                                throw NullPointerException(
                                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                                )
                            }
                            // Reached only when the fifth child is absent, so that id is recorded
                            // after its check and reported by the throw just below.
                            missingChildId = 2131364793
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + productLayoutView.resources.getResourceName(missingChildId)
            )
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: LoyaltyCategoryViewHolder, position: Int) {
        val category = this.loyaltyCategoryList.get(position)
        val categoryPosition = this.selectedCategoryIndex

        holder.currentCategory = category

        val itemCount = category.items.size

        holder.categoryNameText.text = category.name

        // Zero and one item both use the singular resource; for more, e.g. 5 items, every {count}
        // in the plural resource becomes 5.
        val itemCountText: String?
        if (itemCount <= 1) {
            itemCountText = holder.itemView.resources
                .getString(2132017850)
        } else {
            itemCountText = holder.itemView.resources
                .getString(2132017849)
                .replace("{count}", itemCount.toString())
        }

        holder.categoryItemCountText.text = itemCountText

        val orderListAdapter: LoyaltyProductAdapter = holder.productAdapter
        // Hands the category's list to the row's grid, then a full notify redraws it, since a
        // recycled row may have shown another category.
        orderListAdapter.items = category.items
        orderListAdapter.selectedPosition = categoryPosition
        orderListAdapter.notifyDataSetChanged()
    }

    /**
     * Ends the tap forwarding from every row created so far; categoryClickSubject itself is not
     * completed.
     */
    override fun dispose() {
        this.disposables.dispose()
    }
}

/** Forwards a product tapped in one category's grid to the adapter's categoryClickSubject. kind names the call site. */
class ScheduleClickListener(val adapter: ProductAdapter, val kind: Int) :
    io.reactivex.rxjava3.functions.Consumer<LoyaltyProductModel> {
    /**
     * Re-emits on the adapter's single subject, so clickSubject subscribers see taps from every
     * category row.
     */
    override fun accept(product: LoyaltyProductModel) {
        adapter.categoryClickSubject.onNext(product)
    }
}
