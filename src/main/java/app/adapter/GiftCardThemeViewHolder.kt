/*
 * Holds a gift-card theme row made of a tappable header card with a horizontal list of cards
 * beneath it, which starts collapsed. Header taps go to the CardAdapter through ClickDispatcher2
 * with code 14. The pointer icon and card elevation are set only by updateThemeIndicator. It reads
 * the list's visibility, so it has to run after each visibility change for the row to match.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemButtonBinding
import app.adapter.CardAdapter
import coffee.fore2.fore.data.model.giftvoucher.GiftCardThemeModel
import coffee.fore2.fore.uiparts.SpacingItemDecoration
import androidx.core.content.ContextCompat

class GiftCardThemeViewHolder(
    controller: CardAdapter,
    binding: ItemButtonBinding,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The theme bound to the row, which stays null until it is set from outside.
     */
    var theme: GiftCardThemeModel? = null
    val themeCard: CardView
    val nameText: TextView
    val themeRecycler: RecyclerView
    val pointerIcon: ImageView
    val visibleElevation: Float
    val hiddenElevation: Float
    val cardAdapter: MultiTypeAdapter

    init {
        themeCard = binding.themeCard as CardView
        val themeHeaderCard: View = binding.themeHeaderCard as CardView
        nameText = binding.themeNameText
        themeRecycler = binding.themeCardRecycler as RecyclerView
        pointerIcon = binding.themePointerIcon as ImageView
        visibleElevation = itemView.resources.getDimension(2131165412)
        hiddenElevation = itemView.resources.getDimension(2131165411)
        themeHeaderCard.setOnClickListener(ClickDispatcher2(14, this, controller))
        // The list is collapsed first so the indicator call just below shows the collapsed icon
        // and the hidden elevation.
        themeRecycler.visibility = View.GONE
        updateThemeIndicator()
        // An orientation of 0 makes the list horizontal, and the false argument means it is not
        // reversed.
        val layoutManager = LinearLayoutManager(
            itemView.context,
            0,
            false
        )
        val spacing = itemView.resources.getDimension(2131165357).toInt()
        val itemDecoration = SpacingItemDecoration(spacing, spacing, 0, 60)
        // The card adapter starts with an empty list, and its cards are assigned later through
        // cardList.
        val adapter = MultiTypeAdapter(0)
        adapter.cardList = emptyList<Any>()
        cardAdapter = adapter
        themeRecycler.layoutManager = layoutManager
        themeRecycler.adapter = cardAdapter
        themeRecycler.addItemDecoration(itemDecoration)
    }

    /** Shows the pointer and elevation matching whether the card list is expanded. */
    fun updateThemeIndicator() {
        val recycler: View = themeRecycler
        // Only VISIBLE counts as expanded, so GONE and INVISIBLE both get the collapsed icon and
        // elevation.
        val iconRes = if (recycler.visibility == View.VISIBLE) 2131231400 else 2131231395
        val pointerDrawable = ContextCompat.getDrawable(itemView.context, iconRes)
        pointerIcon.setImageDrawable(pointerDrawable)
        val elevation =
            if (recycler.visibility == View.VISIBLE) visibleElevation else hiddenElevation
        themeCard.setCardElevation(elevation)
    }
}
