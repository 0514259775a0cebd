/*
 * Drives a RecyclerView in one of two fixed modes chosen by the constructor's viewType: 0 lists
 * cross-selling products with add and cancel buttons, and any other value lists saved cards. In
 * mode 0 the init block supplies empty lists and two PublishSubjects. Row taps push the bound
 * product into those subjects, and subscribers read them through addSubject and clickSubject. A
 * row is drawn as selected when mSelectedIds contains its product id. Setting the lists does not
 * notify the adapter, so the caller must refresh it. In mode 1 nothing is preset, so mItems must
 * hold an ArrayList of SaveCardRequest before the list is laid out.
 */
package app.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.card.MaskedCardFormatter
import coffee.fore2.fore.databinding.CrossSellingProductItemBinding
import app.format.CurrencyConfig
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import app.parcel.ImageLoader
import app.savedcard.SavedCardViewHolder
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CrossSellingProductModel
import com.midtrans.sdk.corekit.models.SaveCardRequest
import com.midtrans.sdk.corekit.utilities.Utils
import com.midtrans.sdk.uikit.views.creditcard.saved.SavedCreditCardActivity
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.ArrayList

/**
 * viewType is fixed for the adapter's life and decides layout, binding and counting. The per-row
 * viewType that RecyclerView passes in is never consulted.
 */
class CardListAdapter(val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows for either mode: CrossSellingProductModel entries in mode 0, and an ArrayList of
     * SaveCardRequest in the saved-card mode. Each bind casts to these types.
     */
    var mItems: List<Any?>? = null
    /**
     * In mode 0 these are the product ids to highlight. In the saved-card mode the entry at each
     * row's position is read.
     */
    var mSelectedIds: List<Any?>? = null

    /** The selected products' ids, under the name the cart dialog's result handler uses. */
    var selectedIds: List<Any?>?
        get() = mSelectedIds
        set(value) { mSelectedIds = value }
    /**
     * Typed Any so the field can stay null in mode 1. In mode 0 it holds the subject that receives
     * add-button taps.
     */
    var onItemClickListener: Any? = null
    /**
     * In mode 0 this holds the subject fed by the cancel button, not by a long click.
     */
    var onItemLongClickListener: Any? = null

    /** Mode 0 (cross-selling products): the rows, the add taps and the cancel taps. */
    var itemList: List<Any?>?
        get() = mItems
        set(value) { mItems = value }
    /**
     * The cast fails when read in mode 1, because the field is still null there.
     */
    val addSubject: PublishSubject<CrossSellingProductModel>
        get() = onItemClickListener as PublishSubject<CrossSellingProductModel>
    /**
     * Emits cancel-button taps, not plain row clicks.
     */
    val clickSubject: PublishSubject<CrossSellingProductModel>
        get() = onItemLongClickListener as PublishSubject<CrossSellingProductModel>


    /**
     * Only viewType 1 skips this, leaving mItems, mSelectedIds and both listener fields null until
     * the caller assigns them.
     */
    init {
        if (viewType != 1) {
            mItems = emptyList()
            mSelectedIds = emptyList()
            onItemClickListener = PublishSubject.create<CrossSellingProductModel>()
            onItemLongClickListener = PublishSubject.create<CrossSellingProductModel>()
        }
    }

    /**
     * Because the switch is on this.viewType, every row made by one adapter uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = CrossSellingProductItemBinding.inflate(inflater, parent, false)

                // The listeners are attached once per holder. They read holder.product at tap
                // time, so a recycled holder emits whatever product it currently shows, and a
                // holder with no product yet emits nothing.
                CrossSellingProductViewHolder(view).apply {
                    val addListener: (CrossSellingProductModel) -> Unit = {
                        (onItemClickListener as PublishSubject<CrossSellingProductModel>).onNext(it)
                    }
                    addButton.setOnClickListener { product?.let(addListener) }
                    val cancelListener: (CrossSellingProductModel) -> Unit = {
                        (onItemLongClickListener as PublishSubject<CrossSellingProductModel>).onNext(it)
                    }
                    cancelButton.setOnClickListener { product?.let(cancelListener) }
                }
            }

            else -> {
                // The saved-card holder receives the adapter itself along with the inflated row.
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_saved_card, parent, false)
                SavedCardViewHolder(this, itemView)
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val h = holder as CrossSellingProductViewHolder
                val item = mItems!![position] as CrossSellingProductModel
                // The non-null assertion holds while the init-supplied lists are kept; assigning
                // null later makes binding throw.
                val selectedIds = mSelectedIds!!

                h.product = item
                h.productName.text = item.componentName

                // Each bind starts a new load into the same image view, showing the thumbnail
                // placeholder until the image arrives, with a corner radius of 20.
                ImageLoader.load(ImageRequestBuilder().apply {
                    context(h.itemView.context)
                    load(item.productImageSrc)
                    placeholder(R.drawable.thumbnail)
                    cornerRadius = 20
                    into(h.productImage)
                })

                // Example: productPrice 30000 and priceAfterDiscount 25000 show 25000 plus a
                // struck-through 30000. Equal prices hide the original price. The strike flag is
                // only ever added, and the view is gone whenever no discount applies.
                val finalPrice = item.priceAfterDiscount
                h.finalPrice.text = CurrencyConfig.formatPrice(null, finalPrice)

                val originalPrice = item.productPrice
                val originalPriceView = h.originalPrice
                if (originalPrice > finalPrice) {
                    originalPriceView.visibility = View.VISIBLE
                    originalPriceView.text = CurrencyConfig.formatPrice(null, originalPrice)
                    originalPriceView.paintFlags =
                        originalPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    originalPriceView.visibility = View.GONE
                }

                // Selected rows get the bordered background and only the cancel button. Other rows
                // get the plain background and only the add button, so exactly one of the two
                // buttons is visible.
                val isSelected = selectedIds.contains(item.productId)
                h.layoutRoot.background = ResourcesCompat.getDrawable(
                    h.itemView.resources,
                    if (isSelected) R.drawable.bg_cardview_border else R.drawable.bg_cardview,
                    null
                )
                h.addButton.isVisible = !isSelected
                h.cancelButton.isVisible = isSelected
            }

            else -> {
                val h = holder as SavedCardViewHolder
                // The cast requires mItems to be an ArrayList whose entry at this position is a
                // SaveCardRequest.
                val input = (mItems as ArrayList<*>)[position] as SaveCardRequest

                val cardTokens = input.maskedCard
                // Each recognised card-type string picks a brand icon. Any other value clears the
                // icon so a recycled row shows no stale brand.
                val cardType = Utils.getCardType(cardTokens)

                // Resets the holder's offset on every bind so no value carries over from the row
                // the holder showed before.
                h.offsetHelper.setOffset(0)

                when (cardType) {
                    "VISA" -> h.cardTypeIcon.setImageResource(R.drawable.ic_visa_color_no_border)
                    "MASTERCARD" -> h.cardTypeIcon.setImageResource(R.drawable.ic_mastercard)
                    "JCB" -> h.cardTypeIcon.setImageResource(R.drawable.ic_jcb)
                    "AMEX" -> h.cardTypeIcon.setImageResource(R.drawable.ic_amex)
                    else -> h.cardTypeIcon.setImageDrawable(null)
                }

                // Example: a masked card starting 4811 with type VISA gives the title VISA-4811.
                // The masked card must have at least six characters, since the bank step takes
                // six.
                val title = cardTokens.substring(0, 4)
                h.cardNumberText.text = "$cardType-$title"

                val formatted = MaskedCardFormatter.format(cardTokens)
                h.cardSubtitleText.text = formatted

                // A null or empty selection list leaves the divider untouched. Otherwise the entry
                // at this position is read, so the list must be at least as long as mItems.
                val selectedIds = mSelectedIds as ArrayList<*>?
                if (selectedIds != null && selectedIds.isNotEmpty()) {
                    // Only null entries are accepted in this list
                    if (selectedIds[position] != null) {
                        throw ClassCastException()
                    }
                    h.divider.isVisible = false
                }

                // The bank-logo step runs only when the row's context is a
                // SavedCreditCardActivity. With a null context it is skipped and the logo keeps
                // its last image.
                val activity = h.itemView.context as SavedCreditCardActivity?
                activity?.let { safeActivity ->
                    val bin = input.maskedCard.substring(0, 6)
                    val bankType = safeActivity.M.e.c(bin)

                    // An empty or null result, or an unknown key, clears the logo. Both BNI keys
                    // map to the same logo.
                    if (bankType.isNullOrEmpty()) {
                        h.bankLogo.setImageDrawable(null)
                    } else {
                        when (bankType) {
                            "bni_debit_online" -> h.bankLogo.setImageResource(R.drawable.ic_logo_bni)
                            "bni" -> h.bankLogo.setImageResource(R.drawable.ic_logo_bni)
                            "bca" -> h.bankLogo.setImageResource(R.drawable.ic_logo_bca)
                            "bri" -> h.bankLogo.setImageResource(R.drawable.ic_logo_bri)
                            "cimb" -> h.bankLogo.setImageResource(R.drawable.ic_logo_cimb)
                            "maybank" -> h.bankLogo.setImageResource(R.drawable.ic_maybank)
                            "mandiri" -> h.bankLogo.setImageResource(R.drawable.ic_logo_mandiri)
                            "mega" -> h.bankLogo.setImageResource(R.drawable.ic_logo_mega)
                            else -> h.bankLogo.setImageDrawable(null)
                        }
                    }
                }
            }
        }
    }

    /**
     * In mode 1 this casts mItems, so mItems must already be an ArrayList when RecyclerView first
     * asks for the count.
     */
    override fun getItemCount(): Int = when (viewType) {
        0 -> mItems!!.size
        else -> (mItems as ArrayList<SaveCardRequest>).size

    }


}
