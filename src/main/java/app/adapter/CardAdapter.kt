/*
 * RecyclerView adapter that shows one of two list kinds, chosen by the constructor's type: saved
 * addresses drawn as Compose cards, or gift card themes that each hold a nested card list. items
 * holds the rows untyped, and each bind casts them by type, so the list must match the mode. For
 * themes, onCreateViewHolder checks each required child view in turn and the full bind fills the
 * name and the nested cards. The payload bind handles partial updates: a GiftCardModel payload
 * re-marks the selected nested card, and a [position, editMode] list shows or hides each theme's
 * nested list. selectAt sends that list payload to every row and then emits the position.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CallbackDispatcher
import app.callbacks.DateUtils
import app.databinding.ItemButtonBinding
import views.ViewFinder
import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.data.model.giftvoucher.GiftCardModel
import coffee.fore2.fore.data.model.giftvoucher.GiftCardThemeModel
import io.reactivex.rxjava3.subjects.PublishSubject
import androidx.compose.runtime.Composable
import app.adapter.AddressCard
import coffee.fore2.fore.uiparts.AddressCardCmp

class CardAdapter(val type: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows for either mode. Assigning a new list notifies nothing, so callers must tell the
     * adapter themselves.
     */
    var items: List<Any> = emptyList()
    val clickSubject = PublishSubject.create<Any>()
    /**
     * Emits the position passed to selectAt, after every row has been sent its refold payload.
     */
    val selectionSubject = PublishSubject.create<Any>()
    val cardClickSubject = PublishSubject.create<Any>()

    // 0 -> address adapter
    // 1 -> gift card adapter

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only ADDRESS_ADAPTER (0) gets a Compose row; any other type value, not just
        // GIFT_CARD_ADAPTER, builds the theme row.
        return when (type) {
            ADDRESS_ADAPTER -> {
                ComposeViewHolder(
                        ComposeView(parent.context).apply {
                            // Full width and content height, so each Compose card sizes to its own
                            // content inside the list.
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        })
            }
            else -> {
                val view = DateUtils.inflate(parent, "parent", 2131558636, parent, false)
                // missingId follows the lookup in progress, so the exception below names the first
                // absent child; each lookup runs only if the one before it succeeded.
                var missingId = 2131365636
                val cardView = ViewFinder.findChildViewById(2131365636, view) as CardView?
                if (cardView != null) {
                    missingId = 2131365637
                    val recyclerView = ViewFinder.findChildViewById(2131365637, view) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = 2131365638
                        val otherCardView = ViewFinder.findChildViewById(2131365638, view) as CardView?
                        if (otherCardView != null) {
                            missingId = 2131365645
                            val textView = ViewFinder.findChildViewById(2131365645, view) as TextView?
                            if (textView != null) {
                                missingId = 2131365646
                                val imageView = ViewFinder.findChildViewById(2131365646, view) as ImageView?
                                if (imageView != null) {
                                    // The root is cast without a check; a root of another class
                                    // throws ClassCastException, not the NullPointerException
                                    // below.
                                    val layout = view as ConstraintLayout
                                    val binding = ItemButtonBinding(
                                        layout, cardView, recyclerView, otherCardView, textView, imageView
                                    )
                                    val holder = GiftCardThemeViewHolder(this, binding)
                                    // Set once per holder at creation, so it stays in place when
                                    // the holder is rebound to other themes.
                                    holder.cardAdapter.listener = CallbackDispatcher(this, 12)
                                    return holder
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the child lookups returned null.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            ADDRESS_ADAPTER -> {
                val composeHolder = holder as ComposeViewHolder
                // An out-of-range position gives null and leaves the view's earlier content in
                // place; an item of another class throws ClassCastException.
                val address = items.getOrNull(position) as AddressModel?
                if (address != null) {
                    // The three handlers differ only in the index given with this adapter and are
                    // made anew on each bind.
                    val onClickEdit = AddressClickHandler(this, 0)
                    val onClickDestroy = AddressClickHandler(this, 1)
                    val onClickItem = AddressClickHandler(this, 2)
                    // setContent replaces the composition on every bind, so a recycled view shows
                    // the new address.
                    composeHolder.composeView.setContent {
                        AddressCard(
                            item = address,
                            onClickEdit = onClickEdit,
                            onClickDestroy = onClickDestroy,
                            onClickItem = onClickItem
                        )
                    }
                }
            }
            else -> bindThemeViewHolder(holder as GiftCardThemeViewHolder, position)
        }
    }

    /**
     * RecyclerView calls this with the payloads from notifyItemChanged; an empty list falls back
     * to a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (type) {
            // Only the gift card mode reads payloads; other types go to super, which does a full
            // bind.
            GIFT_CARD_ADAPTER -> {
                val themeHolder = holder as GiftCardThemeViewHolder
                if (payloads.isNotEmpty()) {
                    // Only the first payload is read.
                    when (payloads[0]) {
                        is GiftCardModel -> {
                            val card = payloads[0] as GiftCardModel
                            val cardAdapter = themeHolder.cardAdapter
                            // indexOfFirst gives -1 when the card is not in this theme, and then
                            // every nested card gets false. E.g. cards [A, B, C] with payload B:
                            // index 1 gets true, indexes 0 and 2 get false.
                            val selectedIndex = cardAdapter.cards.indexOfFirst { it.giftCardId == card.giftCardId }
                            cardAdapter.cards.forEachIndexed { index, _ ->
                                cardAdapter.notifyItemChanged(index, index == selectedIndex)
                            }
                        }
                        is List<*> -> {
                            val value = payloads[0] as List<*>
                            // The payload is [selectedPosition, editMode]: a header tap opens its
                            // theme's card list (true); selectAt (false) folds every list.
                            val isSelected = value.get(0) == position
                            val editMode = value.get(1) as Boolean
                            // E.g. [2, true] shows row 2's list and hides all others; [2, false]
                            // from selectAt hides it on every row, row 2 included.
                            val isVisible = isSelected && editMode

                            themeHolder.themeRecycler.visibility = if (isVisible) View.VISIBLE else View.GONE
                            themeHolder.updateThemeIndicator()
                        }
                    }
                } else {
                    bindThemeViewHolder(themeHolder, position)
                }
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Full bind for a theme row: it stores the theme on the holder, shows its name and hands its
     * cards to the nested adapter. It throws ClassCastException if the item is not a
     * GiftCardThemeModel.
     */
    fun bindThemeViewHolder(holder: GiftCardThemeViewHolder, position: Int) {
        val theme = items[position] as GiftCardThemeModel
        holder.theme = theme
        holder.nameText.text = theme.giftCardThemeName
        val cardAdapter = holder.cardAdapter
        cardAdapter.cards = theme.giftCardList
        // The cards list is replaced outright with no per-item diff, so the whole nested list is
        // redrawn.
        cardAdapter.notifyDataSetChanged()
    }

    fun selectAt(position: Int) {
        // Out-of-range positions return before anything is notified or emitted.
        if (position < 0 || position >= items.size) return

        items.forEachIndexed { index, _ ->
            notifyItemChanged(index, listOf(position, false))
        }

        selectionSubject.onNext(position)
    }

    companion object {
        /**
         * ADDRESS_ADAPTER is private, so outside code passes its value, 0, directly.
         */
        private const val ADDRESS_ADAPTER = 0
        const val GIFT_CARD_ADAPTER = 1
    }

}

/** One saved address as a card (title, street, phone) with its edit, delete and select taps. */
@Composable
fun AddressCard(
    item: AddressModel,
    onClickEdit: (AddressModel) -> Unit,
    onClickDestroy: (AddressModel) -> Unit,
    onClickItem: (AddressModel) -> Unit
) {
    // Each lambda captures item, so the handlers receive the bound address itself rather than a
    // position.
    AddressCardCmp(item.title, item.street, item.phone, { onClickEdit(item) }, { onClickDestroy(item) }, { onClickItem(item) })
}
