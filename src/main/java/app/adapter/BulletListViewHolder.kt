package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.LinearItemBinding

/**
 * Holds the text of one bullet-list row.
 */
class BulletListViewHolder(
    binding: LinearItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    val bulletListText = binding.bulletListText
}
