package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.databinding.AdditionalCountItemBinding

/**
 * One cell of the add-on count grid: the add-on's card (photo, name, quantity badge) or, for a
 * padding cell, the empty placeholder.
 */
class AdditionalCountViewHolder(val binding: AdditionalCountItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val container: CardView = binding.container
    val photoImage: ImageView = binding.photoImage
    val nameText: TextView = binding.nameText
    val countBackground: View = binding.countBackground
    val countText: TextView = binding.countText
    val placeholderImage: ImageView = binding.placeholderImage
}
