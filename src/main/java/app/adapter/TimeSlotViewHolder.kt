/*
 * Holds one time-slot row's views taken from its binding, plus a selected flag that starts false
 * and lives only on the holder.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.databinding.TimeSlotItemBinding
class TimeSlotViewHolder(
    binding: TimeSlotItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    val root = binding.root
    val titleText = binding.text
    val unavailableText = binding.unavailableText
    /** The time-slot list's name for [unavailableText]. */
    val unavailableView get() = unavailableText
    val checkImage = binding.checkImage

    var selected = false
}
