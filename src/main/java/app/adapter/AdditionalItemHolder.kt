/*
 * Wraps an AdditionalItem as a RecyclerView row using its root view, and keeps the bound
 * ProductAdditionalModel, which is null until assigned.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.data.model.ProductAdditionalModel
import coffee.fore2.fore.uiparts.AdditionalItem

class AdditionalItemHolder(item: AdditionalItem) : RecyclerView.ViewHolder(item.rootView) {

    val additionalItem: AdditionalItem = item

    var product: ProductAdditionalModel? = null

}
