/*
 * Holds one selectable gift-card image. Taps on the image reach the MultiTypeAdapter through
 * ClickDispatcher2 with code 15, and the selection frame and check mark start hidden.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.databinding.GiftCardSelectItemBinding
import coffee.fore2.fore.data.model.giftvoucher.GiftCardModel

class GiftCardViewHolder(
    adapter: MultiTypeAdapter,
    binding: GiftCardSelectItemBinding,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The card bound to the row, which stays null until it is set.
     */
    var card: GiftCardModel? = null
    val cardImage: ImageView
    val selectedFrame: ImageView
    val selectedCheck: ImageView

    init {
        cardImage = binding.cardImage
        selectedFrame = binding.selectedFrame
        selectedCheck = binding.selectedCheck
        cardImage.setOnClickListener(ClickDispatcher2(15, this, adapter))
        selectedFrame.visibility = View.GONE
        selectedCheck.visibility = View.GONE
    }
}
