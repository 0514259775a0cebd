/*
 * Keeps the notification row's views from its binding, so InfoListAdapter sets the image, texts,
 * click target, red dot and count without looking up views again.
 */
package app.adapter

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.databinding.NotificationItemBinding
class NotificationViewHolder(binding : NotificationItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val root = binding.root
    val mainImage = binding.mainImage
    val titleText = binding.titleText
    val contentText = binding.contentText
    val redDot: CardView = binding.redDot
    val notifCount = binding.notifCount
}
