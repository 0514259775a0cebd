/*
 * Holds the views that a received-gift row binds. They are taken from CheckItemBinding fields
 * whose names differ from their roles and cast to the view types the adapter sets. receiveModel is
 * assigned on every bind and must be set before anything reads it.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckItemBinding
import coffee.fore2.fore.data.model.giftvoucher.ReceiveGiftModel

class ReceiveGiftViewHolder(binding: CheckItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val statusText = binding.titleText
    val expirationText = binding.subtitleText
    val senderText = binding.webView as TextView
    val voucherImage = binding.webTop as ImageView
    val messageText = binding.webBottom as TextView
    val voucherNameText = binding.contentLayout as TextView
    val actionButton = binding.footerCard
    val actionButtonText = binding.headerBar as TextView
    lateinit var receiveModel: ReceiveGiftModel
    val disableOverlay = binding.progressBar as View
}
