/*
 * Holds one review-tag card, colours it from the tag's isSelected state and the list's editable
 * flag, and flips isSelected on tap when editable. tag is the same object as the adapter's list
 * entry, so a tap changes that entry directly. Every tap recolours the card, even in read-only
 * lists.
 */
package app.adapter

import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListLayoutBinding
import app.model.ReviewTagModel
import coffee.fore2.fore.R

class ReviewTagViewHolder(binding: ListLayoutBinding) : RecyclerView.ViewHolder(binding.root as CardView) {

    val tagCard: CardView = binding.secondView as CardView
    val tagText: TextView = binding.thirdView as TextView
    val rootCard: CardView = binding.root as CardView

    /**
     * Set on every bind before the colours are drawn. selected stays false until then, so the tap
     * handler never reads an unset tag.
     */
    lateinit var tag: ReviewTagModel
    var selected: Boolean = false

    init {
        rootCard.setOnClickListener {
            // In an editable list (selected) a tap picks or drops the tag that the review sends.
            if (selected) tag.isSelected = !tag.isSelected
            bindTagColors()
        }
    }

    fun bindTagColors() {
        // Without this guard, a colour pass before the first bind would throw on the unset tag.
        if (!::tag.isInitialized) return

        // Example: a picked tag in an editable list gets a grayText card, and in a read-only list
        // a black card, both with white text. An unpicked tag gets the stroke-colour card with
        // colorGrayBackground text.
        val backgroundColor = ContextCompat.getColor(rootCard.context, if (selected) R.color.grayText else R.color.black)
        val strokeColor = ContextCompat.getColor(rootCard.context, R.color.colorGrayStroke)
        val textColor = ContextCompat.getColor(rootCard.context, if (tag.isSelected) R.color.white else R.color.colorGrayBackground)

        tagCard.setCardBackgroundColor(if (tag.isSelected) backgroundColor else strokeColor)
        tagText.setTextColor(textColor)
    }
}
