package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckItemBinding
import coffee.fore2.fore.data.model.giftvoucher.ReceiveGiftModel

/**
 * Field names differ from the binding ids they wrap, for example voucherImage is bound to
 * packageSizeText; the adapter relies on these names, not the ids.
 */
class ReceiveGiftViewHolder(binding: CheckItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val statusText = binding.titleText
    val expirationText = binding.subtitleText
    val senderText = binding.supplyText
    val voucherImage = binding.packageSizeText
    val messageText = binding.quantityText
    val voucherNameText = binding.typeText
    val actionButton = binding.actionFrame
    val actionButtonText = binding.headerTitle
    /**
     * Set on every bind so the action button's click handler can read the gift shown by this row.
     */
    lateinit var receiveModel: ReceiveGiftModel
    val disableOverlay = binding.disabledImage
}
