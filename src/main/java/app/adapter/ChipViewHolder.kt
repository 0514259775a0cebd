/*
 * Row holder that wraps a ProductAdditionalChip and has a nullable selectedId.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.uiparts.ProductAdditionalChip

class ChipViewHolder (val chip: ProductAdditionalChip): RecyclerView.ViewHolder(chip) {
    var selectedId: Int? = null
}
