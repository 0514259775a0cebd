package app.adapter

import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.data.model.ProductAdditionalModel
import coffee.fore2.fore.uiparts.AdditionalCategorySelection

/** A category row of an additionals list; the row view is [categoryItem]. */
class AdditionalCategoryViewHolder(val categoryItem: AdditionalCategorySelection) : RecyclerView.ViewHolder(categoryItem) {

    /** The additional last bound to this row, handed on when the row is tapped. */
    var selectedModel: ProductAdditionalModel? = null
}
