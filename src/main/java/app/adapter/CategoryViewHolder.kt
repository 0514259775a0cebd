/*
 * Holds a category row: a name TextView, a nested item RecyclerView, and the items that row shows.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ListLayoutBinding

class CategoryViewHolder(binding: ListLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    val categoryName = binding.secondView as android.widget.TextView
    val itemRecyclerView = binding.thirdView as RecyclerView
    var items: List<Any>? = null
}
