/*
 * Shows a product's additional options as a RecyclerView list in which every row is either a
 * category selector or an additional item, depending on the kind of the first entry. Rows are
 * bound from additionals and shown as selected when selectedAdditional contains them. The
 * constructor flags decide price display, discount and enablement. Taps on either kind of row are
 * wrapped in a ClickAction and end in createSubject, which emits the tapped additional.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.crypt.ClickAction
import coffee.fore2.fore.data.model.ProductAdditionalModel
import coffee.fore2.fore.uiparts.AdditionalCategorySelection
import coffee.fore2.fore.uiparts.AdditionalItem
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.ArrayList

class AdditionalRowAdapter(
    var additionals: ArrayList<ProductAdditionalModel>,
    var selectedAdditional: ArrayList<ProductAdditionalModel>,
    var singleCategory: Boolean,
    var selectedCount: Int,
    val showPrice: Boolean,
    val allowsSelection: Boolean,
    val discount: Double,
    var enabled: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Being a PublishSubject, it delivers each tapped additional only to subscribers present at
     * the time of the tap.
     */
    val createSubject = PublishSubject.create<ProductAdditionalModel>()

    override fun getItemCount() = additionals.size

    /**
     * Category rows go to AdditionalCategoryViewHolder and the rest to AdditionalItemHolder; a list that
     * mixes both kinds fails the cast on bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val additional = additionals[pos]
        val isCategory = additional.isGroupCategory
        val isInactive = additional.isInactive
        val isOutOfStock = additional.isOutOfStock
        if (isCategory) {
            (holder as AdditionalCategoryViewHolder).run {
                selectedModel = additional
                categoryItem.setItem(
                    additional.additionalName,
                    selectedAdditional.contains(additional),
                    isOutOfStock || isInactive
                )
            }
        } else {
            (holder as AdditionalItemHolder).run {
                product = additional
                // The third argument is true only when singleCategory holds and selectedCount is
                // at most 1, so selectedCount 2 passes false; the fourth is true when the
                // additional is out of stock or inactive, or when the list disallows selection.
                additionalItem.setItem(
                    additional,
                    selectedAdditional.contains(
                        additional
                    ),
                    (singleCategory &&
                            selectedCount <= 1),
                    isOutOfStock || isInactive || !allowsSelection,
                    showPrice,
                    discount,
                    enabled
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, pos: Int): RecyclerView.ViewHolder {
        // The holder kind comes from the first additional alone; RecyclerView creates holders only
        // when getItemCount is above zero, so index 0 exists here.
        return if (additionals[0].isGroupCategory) {
            AdditionalCategoryViewHolder(AdditionalCategorySelection(parent.context)).apply {
                categoryItem.setOnClickListener(
                    ClickAction(
                        8,
                        this,
                        AdditionalClickListener(this@AdditionalRowAdapter, 0))::invoke
                )
            }
        } else {
            AdditionalItemHolder(AdditionalItem(parent.context).apply {
                // Item rows fill the list's width and wrap their height; category selectors get no
                // layout params here.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }).apply {
                additionalItem.setOnClickListener(ClickAction(9, this, AdditionalClickListener(this@AdditionalRowAdapter, 1))::invoke)
            }
        }
    }
}

/** The tap listener of one of this list's rows, sending to its createSubject. */
fun AdditionalClickListener(adapter: AdditionalRowAdapter, kind: Int) = AdditionalClickListener(adapter.createSubject, kind)
