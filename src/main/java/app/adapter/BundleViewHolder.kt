/*
 * Holds the views of one bundle row, taken from a CheckoutBinding and cast to their concrete
 * widget types, together with the bundle it shows and an optional selected position. A second set
 * of read-only properties exposes the same views under generic names, so code using either set
 * reaches the same widgets. On creation it adds a spacing decoration to the nested additionals
 * list, sized from dimension resources.
 */
package app.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckoutBinding
import app.model.ProductDetailModel
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.SpacingItemDecoration

class BundleViewHolder(binding: CheckoutBinding) : RecyclerView.ViewHolder(binding.root as LinearLayout) {

    val bundleViewGroup: LinearLayout = binding.selectableBundleViewgroup as LinearLayout
    val menuText: TextView = binding.selectableBundleMenuText as TextView
    val changeProductButton: LinearLayout = binding.selectableBundleButtonChangeProduct as LinearLayout
    val productNameText: TextView = binding.selectableBundleProductName as TextView
    val outOfStockText: TextView = binding.selectableOutOfStockText as TextView
    val additionalRecyclerView: RecyclerView = binding.bundleAdditionalGroupRecyclerView as RecyclerView
    val divider: View = binding.divider
    /**
     * A vertical, non-reversed manager built once per holder from the row's context.
     */
    val layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)

    var bundle: ProductDetailModel? = null
    /**
     * Stays null until a position is assigned.
     */
    var selectedPosition: Int? = null

    // The row under the names the bundle list (AdditionalAdapter mode 1) uses.
    var data: ProductDetailModel?
        get() = bundle
        set(value) { bundle = value }
    /** The 1-based number of the bundle item this row shows. */
    var itemNumber: Int = 0
    val header: View get() = bundleViewGroup
    val titleText: TextView get() = productNameText
    val subtitleText: TextView get() = menuText
    val editButton: View get() = changeProductButton
    val noteView: View get() = outOfStockText
    val recyclerView: RecyclerView get() = additionalRecyclerView

    init {
        // getDimension yields pixels as a float, truncated here; the horizontal value fills three
        // spacing slots of the decoration and the vertical value one.
        val spacingHorizontal = itemView.resources.getDimension(R.dimen.item_text_padding).toInt()
        val spacingVertical = itemView.resources.getDimension(R.dimen.dim_item).toInt()
        additionalRecyclerView.addItemDecoration(
            SpacingItemDecoration(0, 0, spacingHorizontal, spacingHorizontal, spacingHorizontal, spacingVertical, 3)
        )
    }
}
