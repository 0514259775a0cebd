/*
 * Runs a RecyclerView in one of two modes fixed by the constructor: gift voucher cards (viewType
 * 0) or selectable product rows (viewType 1). Both modes draw from itemList, which setItems
 * replaces wholesale. selectedPosition marks the pick: a list position for vouchers, compared with
 * product ids for products. onCreateViewHolder builds the matching holder and attaches its click
 * dispatcher. The payload overload of onBindViewHolder lets a voucher's selection change redraw
 * only its background.
 */
package app.adapter

import app.adapter.ClickDispatcher2
import app.adapter.ClickDispatcher3
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import app.callbacks.CallbackDispatcher
import app.databinding.CheckItemBinding
import app.databinding.CheckoutBinding
import app.format.CurrencyConfig
import colors.ColorResources
import views.ViewFinder
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherProductModel
import io.reactivex.rxjava3.subjects.PublishSubject

class ProductListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    val viewType: Int  // 0 = gift voucher items, 1 = product items
    /**
     * Untyped so one field serves both modes. Each bind casts its element to the mode's model
     * type, so an item of the wrong type fails with ClassCastException when it is bound.
     */
    var itemList: List<*>
    /** The gift vouchers shown (view type 0). */
    @Suppress("UNCHECKED_CAST")
    val items: List<coffee.fore2.fore.data.model.giftvoucher.GiftVoucherProductModel?>
        get() = itemList as List<coffee.fore2.fore.data.model.giftvoucher.GiftVoucherProductModel?>
    /**
     * In voucher mode, the position of the selected card, with -1 for none. In product mode,
     * compared with ProductModel.id and starting at 0.
     */
    var selectedPosition: Int
    // Gift vouchers: keep the card's own width; products: hide the extra price
    var fitWidth: Boolean
    /**
     * A PublishSubject keeps no past value, so subscribers only see emissions made after they
     * subscribe.
     */
    val selectionSubject: PublishSubject<Any>

    /**
     * Product mode starts with no items and selectedPosition 0, so a product whose id is 0 shows
     * as checked until that value changes.
     */
    constructor() : super() {
        viewType = 1
        itemList = emptyList<Any>()
        selectedPosition = 0
        fitWidth = false
        selectionSubject = PublishSubject.create()
    }

    // Gift voucher mode; with bit 2 of flags set the cards take the parent's full width
    constructor(flags: Int) : super() {
        viewType = 0
        // fit is true unless the 2 bit is set. For example, flags 2, 3 or 6 give false, while
        // flags 0, 1 or 4 give true.
        val fit = (flags and 2) == 0
        itemList = emptyList<Any>()
        fitWidth = fit
        selectionSubject = PublishSubject.create()
        // -1 matches no position, so no card starts with the selected background.
        selectedPosition = -1
    }

    /**
     * Replaces the whole list and redraws every row. selectedPosition is kept, so it may now point
     * at a different item of the new list.
     */
    fun setItems(giftList: List<*>) {
        itemList = giftList
        notifyDataSetChanged()
    }

    /**
     * Both modes count every element of itemList.
     */
    override fun getItemCount(): Int = when (viewType) {
        0 -> itemList.size
        else -> itemList.size
    }

    /**
     * The two-argument bind: voucher mode delegates to bindGiftVoucher, and product mode rebuilds
     * the row below.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> bindGiftVoucher(holder as GiftVoucherViewHolder, position)
            else -> {
                val productHolder = holder as ProductItemHolder
                val product = itemList[position] as ProductModel
                val selectedId = selectedPosition
                val hidePrice = fitWidth
                productHolder.product = product
                productHolder.hidePrice = hidePrice
                val extraPrice = product.additionalPrice
                // Every view is first reset to the enabled, available state because holders are
                // recycled. Without this, a row reused from a sold-out product would stay greyed
                // and unclickable.
                val selectorView = productHolder.selectorView
                selectorView.visibility = View.GONE
                productHolder.badgeView.visibility = View.GONE
                productHolder.infoView.visibility = View.GONE
                val statusView = productHolder.statusView
                statusView.visibility = View.GONE
                val priceText = productHolder.priceText
                // The extra price shows only when it is above zero and hidePrice is false. For
                // example, additionalPrice 0.0 hides it, and 5000.0 with fitWidth false shows it.
                priceText.visibility =
                    if (extraPrice > 0.0 && !productHolder.hidePrice) View.VISIBLE else View.GONE
                val radioButton = productHolder.radioButton
                radioButton.visibility = View.VISIBLE
                val container = productHolder.container
                container.isClickable = true
                selectorView.isClickable = true
                radioButton.isClickable = true
                val clickableLayout = productHolder.clickableLayout
                clickableLayout.isClickable = true
                radioButton.isEnabled = true
                selectorView.isEnabled = true
                priceText.setTextColor(
                    ColorResources.getColor(productHolder.itemView.resources, 2131099728)
                )
                val nameColor = ColorResources.getColor(productHolder.itemView.resources, 2131099824)
                val nameText = productHolder.nameText
                nameText.setTextColor(nameColor)
                nameText.text = product.name
                // In product mode selectedPosition is compared with the product id, not with the
                // row position.
                radioButton.isChecked = product.id == selectedId
                val string = productHolder.itemView.context.getString(2132017391)
                // The resource text's {price} placeholder is replaced with the formatted
                // additional price. Text without the placeholder is used unchanged.
                priceText.text =
                    string.replace("{price}", CurrencyConfig.formatPrice(null, product.additionalPrice))
                // Sold-out or unavailable products override the reset. The price line is reused
                // for a status text shown regardless of hidePrice, every clickable part is turned
                // off, the radio and selector are disabled and both texts change colour.
                if (product.isSoldOut || product.isUnavailable) {
                    priceText.visibility = View.VISIBLE
                    statusView.visibility = View.GONE
                    priceText.text = productHolder.itemView.resources.getText(2132018430)
                    container.isClickable = false
                    selectorView.isClickable = false
                    radioButton.isClickable = false
                    clickableLayout.isClickable = false
                    priceText.setTextColor(
                        ColorResources.getColor(productHolder.itemView.resources, 2131099749)
                    )
                    nameText.setTextColor(
                        ColorResources.getColor(productHolder.itemView.resources, 2131099749)
                    )
                    radioButton.isEnabled = false
                    selectorView.isEnabled = false
                }
            }
        }
    }

    /**
     * The viewType argument is not used; the holder kind follows this.viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558643, parent, false)
                val cardView = view as CardView
                // missingId always holds the id about to be looked up. When a lookup returns null,
                // the nested ifs fall through to the throw with that id. For example, if the gift
                // name view is absent, the exception names 2131363541.
                var missingId = 2131363511
                val bestValueIndicator = ViewFinder.findById(2131363511, view) as FrameLayout?
                if (bestValueIndicator != null) {
                    missingId = 2131363531
                    if ((ViewFinder.findById(2131363531, view) as ImageView?) != null) {
                        missingId = 2131363541
                        val giftNameText = ViewFinder.findById(2131363541, view) as TextView?
                        if (giftNameText != null) {
                            missingId = 2131363903
                            if ((ViewFinder.findById(2131363903, view) as TextView?) != null) {
                                missingId = 2131364706
                                val priceText = ViewFinder.findById(2131364706, view) as TextView?
                                if (priceText != null) {
                                    missingId = 2131364849
                                    val realPriceText = ViewFinder.findById(2131364849, view) as TextView?
                                    if (realPriceText != null) {
                                        missingId = 2131365178
                                        val selectedBg = ViewFinder.findById(2131365178, view) as ImageView?
                                        if (selectedBg != null) {
                                            missingId = 2131365195
                                            val spacerView = ViewFinder.findById(2131365195, view)
                                            if (spacerView != null) {
                                                val binding = CheckoutBinding(
                                                    cardView, cardView, bestValueIndicator, giftNameText,
                                                    priceText, realPriceText, selectedBg, spacerView
                                                )
                                                // Applied before the holder exists, so every card
                                                // from this adapter gets the same size rule.
                                                if (!fitWidth) {
                                                    cardView.layoutParams = ViewGroup.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                                    )
                                                }
                                                val holder = GiftVoucherViewHolder(binding)
                                                // Card taps are wired once per holder here rather
                                                // than in bind, through ClickDispatcher2 with the
                                                // holder and a CallbackDispatcher on this adapter.
                                                val listener = CallbackDispatcher(this, 11)
                                                holder.cardView.setOnClickListener(
                                                    ClickDispatcher2(13, holder, listener)
                                                )
                                                return holder
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. getResourceName turns the id into its
                // resource name for the message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                val binding = CheckItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                val holder = ProductItemHolder(binding)
                val listener = CallbackDispatcher(this, 27)
                // In product mode only clickableLayout gets a listener here.
                holder.clickableLayout.setOnClickListener(ClickDispatcher3(2, holder, listener))
                holder
            }
        }
    }

    /**
     * In voucher mode, a non-empty payload list is a selection-only update: its first element is
     * the new selected flag, so only selectedBg changes. Other elements are ignored, and an empty
     * list does a full bind. Product mode goes to the base implementation, which calls the
     * two-argument bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (viewType) {
            0 -> {
                val voucherHolder = holder as GiftVoucherViewHolder
                if (payloads.isNotEmpty()) {
                    val isSelected = payloads[0] as Boolean
                    voucherHolder.selectedBg.visibility = if (isSelected) View.VISIBLE else View.GONE
                } else {
                    bindGiftVoucher(voucherHolder, position)
                }
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * The full voucher bind, with selection taken from selectedPosition. The struck-through real
     * price is made INVISIBLE, keeping its space, when nominal and price are exactly equal.
     * Example: nominal 50000 and price 50000 show only the price; nominal 50000 and price 40000
     * show both.
     */
    fun bindGiftVoucher(holder: GiftVoucherViewHolder, position: Int) {
        val item = itemList[position] as GiftVoucherProductModel
        val isSelected = selectedPosition == position
        holder.selectedBg.visibility = if (isSelected) View.VISIBLE else View.GONE
        holder.giftModel = item
        holder.giftName.text = item.productName
        val nominal = item.voucherNominal
        val realPrice = CurrencyConfig.formatPrice(null, nominal)
        holder.realPrice.text = realPrice
        val price = item.voucherPrice
        val sellingPrice = CurrencyConfig.formatPrice(null, price)
        holder.price.text = sellingPrice
        holder.realPrice.visibility = if (nominal == price) View.INVISIBLE else View.VISIBLE
        holder.bestValueIndicator.visibility = if (item.isBestValue) View.VISIBLE else View.GONE
    }
}
