/*
 * Keeps a bullet row's text view, taken from its binding, for binding code.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.databinding.BulletListItemBinding
class BulletListViewHolder(
    binding: BulletListItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    val bulletListText = binding.bulletListText
}
