/*
 * Drives one RecyclerView list whose layout and data shape are fixed by the mode number given at
 * construction, and every override branches on that mode. Two untyped fields carry the data: items
 * usually holds the row list, and extra holds what the mode needs beside it. That can be a click
 * stream, a Context, a host activity, a keyed map or a string used for price formatting, and the
 * typed accessors below only cast these fields. onCreateViewHolder inflates the mode's row and
 * wires its click handling, onBindViewHolder fills the views from the row data at the position,
 * and getItemCount reads the size from whichever field that mode keeps its rows in. Callers must
 * set items and extra to the shape the mode expects before the list lays out, or the casts throw.
 */
package app.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bank.BankOption
import bank.PaymentOption
import banktransfer.BankTransferItemViewHolder
import coffee.fore2.fore.databinding.LanguageItemBinding
import app.binding.ListLayoutBinding
import coffee.fore2.fore.databinding.GiftCardSelectItemBinding
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.giftvoucher.GiftCardModel
import coffee.fore2.fore.imageloader.PlaceholderType
import androidx.core.content.ContextCompat
import colors.ColorResources
import com.clevertap.android.sdk.inbox.CTInboxMessage
import com.clevertap.android.sdk.inbox.CTInboxMessageType
import com.midtrans.sdk.corekit.core.Logger
import com.midtrans.sdk.corekit.models.PaymentMethodsModel
import com.midtrans.sdk.corekit.models.snap.ItemDetails
import com.midtrans.sdk.uikit.activities.PaymentMethodsActivity
import com.midtrans.sdk.uikit.views.banktransfer.list.BankTransferListActivity
import com.midtrans.sdk.uikit.views.uob.UobListActivity
import coffee.fore2.fore.databinding.PromoItemBinding
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import io.reactivex.rxjava3.subjects.PublishSubject
import listener.RowClickListener
import app.parcel.ImageLoader
import app.model.MultiLanguageRadioItemModel
import app.model.ProductCategoryModel
import payment.ItemDetailViewHolder
import payment.NumberedTextViewHolder
import payment.PaymentMethodViewHolder
import promo.PromoItem
import promo.PromoPoint
import ui.PromoItemViewHolder
import uob.BankItemViewHolder
import parsers.CountryJsonParser

/**
 * Unchecked casts are silenced because items and extra are stored as Any? and read back as generic
 * lists, arrays or maps. A wrong container type fails at the cast, but a wrong element type fails
 * only when an element is used.
 */
@Suppress("UNCHECKED_CAST")
class MultiTypeAdapter(val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Main row data, whose concrete type depends on the mode: category models in mode 1, an
     * Array<String> in mode 7, the map's key list in mode 3, an ArrayList in modes 2, 4, 8, 9 and
     * the fallback.
     */
    var items: Any? = null
    /**
     * Second per-mode value: a PublishSubject in modes 1 and 2, the keyed row map in mode 3, the
     * host activity in modes 4, 8 and the fallback, inbox messages in mode 6, a Context in mode 7,
     * and a string passed to price formatting in mode 9.
     */
    var extra: Any? = null

    /** Mode 0 (the gift cards of one theme): the cards, kept in items. */
    var cards: List<GiftCardModel>
        get() = items as List<GiftCardModel>
        set(value) { items = value }

    /**
     * Untyped list view of the same items field; reading it throws if items is null or is not a
     * List.
     */
    var cardList: List<Any>
        get() = items as List<Any>
        set(value) { items = value }

    /** Mode 0: the card click listener, kept in extra. */
    var listener: Any?
        get() = extra
        set(value) { extra = value }

    /** Mode 5 (the referral promo cards): the cards, kept in items. */
    var referredList: List<PromoItem>
        get() = items as List<PromoItem>
        set(value) { items = value }

    /** Mode 5: the bonus points per card, kept in extra. */
    var bonusList: List<PromoPoint>
        get() = extra as List<PromoPoint>
        set(value) { extra = value }

    /**
     * Mode 1: product categories. extra becomes a PublishSubject that emits the category of each
     * tapped row, so click handling works by subscribing to extra.
     */
    constructor(categoryList: List<ProductCategoryModel>) : this(1) {
        this.items = categoryList
        this.extra = PublishSubject.create<ProductCategoryModel>()
    }

    /**
     * Mode 2: language rows. extra becomes a PublishSubject emitting the model at the tapped
     * position. The list must be an ArrayList because binding, clicks and counting all cast items
     * to ArrayList.
     */
    constructor(langList: ArrayList<MultiLanguageRadioItemModel>) : this(2) {
        this.items = langList
        extra = PublishSubject.create<MultiLanguageRadioItemModel>()
    }

    /**
     * The per-row type varies only in mode 6, chosen by the inbox message kind, and in mode 9,
     * choosing between spacer and detail rows. Every other mode returns the default type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            6 -> {
                // Mode 6 keeps its messages in extra, not items, so the position indexes that
                // list. A message type not listed maps to -1.
                val msg = (extra as ArrayList<CTInboxMessage>)[position]
                when (msg.type) {
                    CTInboxMessageType.IconMessage -> 1
                    CTInboxMessageType.SimpleMessage -> 0
                    CTInboxMessageType.CarouselMessage -> 2
                    CTInboxMessageType.CarouselImageMessage -> 3
                    else -> -1
                }
            }

            9 -> {
                // Position 0 is always a spacer, and so is any null entry. Example: items [x, A,
                // null, B] give types 1002, 1003, 1002, 1003, so null entries in the list render
                // as gaps.
                if (position != 0 && (items as ArrayList<ItemDetails?>)[position] != null) {
                    1003
                } else {
                    1002
                }
            }

            else -> {
                super.getItemViewType(position)
            }
        }
    }

    /**
     * Partial rebind for mode 0. A non-empty payload list is taken as a selection change, so only
     * the highlight frame and check mark flip and the card image is not reloaded. With no payload
     * the whole card is bound. Other modes hand off to the two-argument bind through the base
     * class.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        when (viewType) {
            0 -> {
                val giftCardViewHolder = holder as GiftCardViewHolder
                if (payloads.isNotEmpty()) {
                    // Only the first payload is read, and it must be a Boolean. For example,
                    // notifyItemChanged(position, true) shows both marks and false hides them.
                    val isSelected = payloads[0] as Boolean

                    giftCardViewHolder.selectedFrame.visibility =
                        if (isSelected) View.VISIBLE else View.GONE

                    giftCardViewHolder.selectedCheck.visibility =
                        if (isSelected) View.VISIBLE else View.GONE
                } else {
                    bindGiftCard(giftCardViewHolder, position)
                }
            }

            else -> {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    /**
     * Branches on the adapter's mode (this.viewType), not on the parameter. The parameter, which
     * is the per-row type from getItemViewType, is consulted only in mode 9.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> {
                val binding = GiftCardSelectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return GiftCardViewHolder(this, binding)
            }

            1 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_image,
                    parent,
                    false
                )
                val holder = ImageItemViewHolder(itemView)
                // The click emits the category that onBindViewHolder last stored on the holder,
                // not a value looked up by position, so the emitted value is the one the row
                // currently shows.
                val callback: (ProductCategoryModel) -> Unit = { category ->
                    (extra as PublishSubject<ProductCategoryModel>).onNext(category)
                }
                holder.rootView.setOnClickListener {
                    callback(holder.category!!)
                }
                return holder
            }

            2 -> {
                val holder = LanguageViewHolder(
                    LanguageItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
                // The position is read at click time through bindingAdapterPosition. NO_POSITION,
                // which a row gets while being removed or before layout, is dropped so that no
                // invalid index reaches the list.
                val listener: (Int) -> Unit = { selectedPos ->
                    if (selectedPos != RecyclerView.NO_POSITION) {
                        (extra as PublishSubject<MultiLanguageRadioItemModel>)
                            .onNext((items as ArrayList<MultiLanguageRadioItemModel>)[selectedPos])
                    }
                }
                holder.item.setOnClickListener {
                    listener(holder.bindingAdapterPosition)
                }
                return holder
            }

            // Each row is a titled section with its own nested list, which is built in
            // onBindViewHolder.
            3 -> {
                // Category
                return CategoryViewHolder(
                    ListLayoutBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            // Bank rows. RowClickListener receives the holder and the activity held in extra, so
            // extra must already be a UobListActivity when rows are created.
            4 -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.module_bank_item_list, parent, false)
                val holder = BankItemViewHolder(itemView).apply {
                    nameView = itemView.findViewById(R.id.title_tv)
                    iconView = itemView.findViewById(R.id.icon)
                    descriptionView = itemView.findViewById(R.id.desc_tv)
                    statusView = itemView.findViewById(R.id.status_tv)
                    containerView = itemView.findViewById(R.id.container_view)
                }
                itemView.setOnClickListener(
                    RowClickListener(
                        2,
                        holder,
                        extra as UobListActivity
                    )
                )

                return holder
            }

            5 -> {
                val binding = PromoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return PromoItemViewHolder(binding)
            }

            // Inflates with the Context in extra and no parent, so the layout params from the row
            // XML are dropped. onBindViewHolder sets a match-parent width explicitly to make up
            // for this.
            7 -> {
                val itemView = LayoutInflater.from(extra as Context)
                    .inflate(R.layout.module_item_numbered_text, null)
                val holder = NumberedTextViewHolder(itemView).apply {
                    textView = itemView.findViewById(R.id.dialog_tv)
                }

                return holder
            }

            // Uses the same row layout as the bank modes plus a secondary promo button. Clicks go
            // to the PaymentMethodsActivity held in extra.
            8 -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.module_bank_item_list, parent, false)
                val holder = PaymentMethodViewHolder(itemView).apply {
                    title = itemView.findViewById(R.id.title_tv)
                    icon = itemView.findViewById(R.id.icon)
                    description = itemView.findViewById(R.id.desc_tv)
                    statusView = itemView.findViewById(R.id.status_tv)
                    containerView = itemView.findViewById(R.id.container_view)
                    promoButton = itemView.findViewById(R.id.secondary_payment)
                }
                itemView.setOnClickListener(
                    RowClickListener(
                        4,
                        holder,
                        extra as PaymentMethodsActivity
                    )
                )

                return holder
            }

            // Here the row type from getItemViewType chooses the layout: 1002 gives a spacer and
            // 1003 gives a detail row. Any other row type reaches the non-null assertion and
            // throws.
            9 -> {
                return when (viewType) {
                    1002 -> { // Type for spacer
                        val view =
                            LayoutInflater.from(parent.context).inflate(
                                R.layout.module_spacer_layout,
                                parent,
                                false
                            )
                        SpacerViewHolder(view)
                    }

                    1003 -> { // Type for item details
                        val view =
                            LayoutInflater.from(parent.context).inflate(
                                R.layout.module_item_details_info,
                                parent,
                                false
                            )
                        ItemDetailViewHolder(view).apply {
                            name = view.findViewById(R.id.name_item)
                            quantity = view.findViewById(R.id.quantity_item)
                            price = view.findViewById(R.id.price_item)
                        }
                    }

                    else -> null
                }!!
            }

            else -> {
                // Any other mode: bank transfer rows, with the BankTransferListActivity in extra
                // receiving clicks.
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.module_bank_item_list, parent, false)
                val holder = BankTransferItemViewHolder(itemView).apply {
                    nameView = itemView.findViewById(R.id.title_tv)
                    iconView = itemView.findViewById(R.id.icon)
                    descriptionView = itemView.findViewById(R.id.desc_tv)
                    statusView = itemView.findViewById(R.id.status_tv)
                    containerView = itemView.findViewById(R.id.container_view)
                }
                itemView.setOnClickListener(
                    RowClickListener(
                        5,
                        holder,
                        extra as BankTransferListActivity
                    )
                )

                return holder
            }
        }
    }

    /**
     * Called by both the full bind and the no-payload partial bind. It stores the card on the
     * holder and loads its image with a corner radius of 20 and the gift-card placeholder. The
     * selection frame and check mark are not touched here, so they keep whatever state they last
     * had.
     */
    fun bindGiftCard(holder: GiftCardViewHolder, position: Int) {
        val card = (items as List<GiftCardModel>).get(index = position)
        holder.card = card
        val request = ImageRequestBuilder()
        request.withContext(holder.itemView.context)
        request.loadUrl(card.giftCardImage)
        request.placeholder(R.drawable.placeholder_gift_card)
        request.cornerRadius = 20
        request.attachTo(holder.cardImage)
        ImageLoader.load(request)
    }

    /**
     * Full bind. It is also reached through the payload overload for every mode except mode 0 when
     * a payload is present.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> bindGiftCard(holder as GiftCardViewHolder, position)

            1 -> {
                holder as ImageItemViewHolder
                val category = (items as List<ProductCategoryModel>).get(index = position)
                holder.category = category
                val request = ImageRequestBuilder()
                request.withContext(holder.rootView.context)
                request.loadUrl(category.categoryImage)
                request.attachTo(holder.imageView)
                ImageLoader.load(request)
            }

            2 -> {
                val item = holder as LanguageViewHolder
                val model = (items as ArrayList<MultiLanguageRadioItemModel>).get(index = position)
                item.item.setDataAndUpdateView(model)
            }

            3 -> {
                // The key from items is the section title. Its rows come from the map in extra and
                // default to an empty list when the key is missing.
                holder as CategoryViewHolder
                val key = (items as List<String>).get(index = position)
                val data = (extra as Map<String, List<Any>>).get(key = key) ?: emptyList()
                holder.items = data
                holder.categoryName.text = key
                val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(
                    holder.itemView.context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                // A new vertical MultiViewAdapter and layout manager are built on every bind, so
                // recycled section holders never keep another section's nested adapter.
                val adapter = MultiViewAdapter(MultiViewAdapter.TYPE_PRODUCT)
                // The nested adapter is attached while empty, then given the section rows and
                // refreshed in full.
                adapter.items = emptyList<Any>()
                holder.itemRecyclerView.apply {
                    setLayoutManager(layoutManager)
                    setAdapter(adapter)
                }
                adapter.items = data
                adapter.notifyDataSetChanged()
            }

            4 -> {
                val bankItemViewHolder = holder as BankItemViewHolder
                // Null entries leave the row unbound. The icon is always the default bank
                // drawable, unlike the fallback mode, which uses each option's iconRes.
                val bankItem = items as ArrayList<BankOption?>
                val item = bankItem[position]
                if (item != null) {
                    bankItemViewHolder.nameView.text = item.name
                    bankItemViewHolder.iconView.setImageResource(R.drawable.ic_default_bank)
                    bankItemViewHolder.descriptionView.text = item.description
                    Logger.d("Z", "Bank Item: ${item.name}")
                    // Only a status equal to "down" shows the overlay container and status label
                    // and makes the row non-clickable. Every other status, including an empty one,
                    // restores the normal clickable row, which a recycled holder needs.
                    if (!TextUtils.isEmpty(item.status) && item.status.equals("down")) {
                        bankItemViewHolder.containerView.visibility = View.VISIBLE
                        bankItemViewHolder.itemView.isClickable = false
                        bankItemViewHolder.statusView.visibility = View.VISIBLE
                    } else {
                        bankItemViewHolder.containerView.visibility = View.GONE
                        bankItemViewHolder.itemView.isClickable = true
                        bankItemViewHolder.statusView.visibility = View.GONE
                    }
                }
            }

            5 -> {
                val promoItemViewHolder = holder as PromoItemViewHolder
                val promoDataItem = items as List<PromoItem>
                val item = promoDataItem[position]
                // Points are matched by a 1-based index, so the card at position 0 takes the
                // PromoPoint with index 1. No match gives 0 points, which hides the points label
                // and icon.
                val promoPoints = extra as List<PromoPoint>
                val pointsValue = promoPoints.find {
                    it.index == position + 1
                }?.value ?: 0
                // A non-empty title marks the card as filled. It picks the reward icon over the
                // free icon and selects the title and image styling below.
                val isSelected = item.title.isNotEmpty()
                if (pointsValue > 0) {
                    promoItemViewHolder.pointsLabel.visibility = View.VISIBLE
                    promoItemViewHolder.pointsIcon.visibility = View.VISIBLE
                    val rewardText = holder.itemView.resources.getString(R.string.deals_reward)
                    // Every {value} in the deals_reward text is replaced; with 150 points, each
                    // placeholder becomes 150.
                    promoItemViewHolder.pointsTv.text =
                        rewardText.replace("{value}", pointsValue.toString())
                    promoItemViewHolder.promoIcon.setImageDrawable(
                        if (isSelected) promoItemViewHolder.rewardDrawable else promoItemViewHolder.freeDrawable
                    )
                } else {
                    promoItemViewHolder.pointsLabel.visibility = View.GONE
                    promoItemViewHolder.pointsIcon.visibility = View.GONE
                }
                val title = item.title
                val fallbackDrawable = promoItemViewHolder.errorDrawable
                val backgroundDrawable = promoItemViewHolder.promoCard
                val titleText = promoItemViewHolder.promoTitle
                val image = promoItemViewHolder.promoImage
                // Three cases set the stroke colour. A titled card with an image gets a cropped
                // image and promo_stroke. A titled card without an image gets the centred fallback
                // and ending_border_color. An untitled card gets the centred fallback, a hidden
                // title and app_button_normal.
                if (title.isNotEmpty()) {
                    titleText.text = title
                    titleText.visibility = View.VISIBLE
                    if (item.imageUrl.isNotEmpty()) {
                        image.scaleType = ImageView.ScaleType.CENTER_CROP
                        val request = ImageRequestBuilder()
                        request.withContext(holder.itemView.context)
                        request.loadUrl(item.imageUrl)
                        // A colour resource read as a drawable gives a flat fill, which is shown
                        // while the image loads.
                        val placeholder = holder.itemView.context.getDrawable(
                            R.color.silhouette_image
                        )
                        request.placeholderType = PlaceholderType.DRAWABLE
                        request.placeholderDrawable = placeholder
                        request.target = image
                        ImageLoader.load(request)
                        backgroundDrawable.setStrokeColor(
                            ColorResources.getColor(
                                holder.itemView.resources, R.color.promo_stroke
                            )
                        )
                    } else {
                        image.scaleType = ImageView.ScaleType.CENTER

                        image.setImageDrawable(fallbackDrawable)
                        backgroundDrawable.setStrokeColor(
                            ColorResources.getColor(
                                holder.itemView.resources, R.color.ending_border_color
                            )
                        )
                    }
                } else {
                    image.scaleType = ImageView.ScaleType.CENTER
                    image.setImageDrawable(fallbackDrawable)
                    titleText.visibility = View.GONE
                    backgroundDrawable.setStrokeColor(
                        ColorResources.getColor(
                            holder.itemView.resources, R.color.app_button_normal
                        )
                    )
                }
            }

            7 -> {
                val numberedTextViewHolder = holder as NumberedTextViewHolder
                // Example: position 0 with items[0] = "Open" shows "1.   Open" on a color_fore
                // background, and position 1 shows "2.   ..." on white. Both colours are resolved
                // through the Context in extra.
                numberedTextViewHolder.textView.text =
                    (position + 1).toString() + ".   " + (items as Array<String>)[position]
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                if (position % 2 == 0) {
                    numberedTextViewHolder.textView.setBackgroundColor(
                        ContextCompat.getColor(extra as Context, R.color.color_fore)
                    )
                } else {
                    numberedTextViewHolder.textView.setBackgroundColor(
                        ContextCompat.getColor(extra as Context, R.color.white)
                    )
                }

                numberedTextViewHolder.textView.layoutParams = params
            }

            8 -> {
                holder as PaymentMethodViewHolder
                val paymentMethods = items as ArrayList<PaymentMethodsModel?>
                // Icon, name and description come from the model at this position. A status of
                // "down" disables the row in the same way as the bank modes.
                holder.icon.setImageResource(paymentMethods[position]!!.imageId)
                holder.title.text =
                    paymentMethods[position]!!.name
                holder.description.text =
                    paymentMethods[position]!!.description

                val isDownStatus = paymentMethods[position]!!.status.equals("down")
                val statusView = holder.statusView
                val container = holder.containerView
                if (isDownStatus) {
                    container.visibility = View.VISIBLE
                    holder.itemView.isClickable = false
                    statusView.visibility = View.VISIBLE
                } else {
                    container.visibility = View.GONE
                    holder.itemView.isClickable = true
                    statusView.visibility = View.GONE
                }

                val model = paymentMethods[position]
                // The promo button is shown only for a non-null model flagged isHavePromo and is
                // hidden otherwise, which also resets recycled rows.
                if (model != null && model.isHavePromo) {
                    holder.promoButton.visibility = View.VISIBLE
                } else {
                    holder.promoButton.visibility = View.GONE
                }
            }

            9 -> {
                // Only detail rows are bound; spacer rows carry no data.
                when (getItemViewType(position)) {
                    1003 -> { // Type for item details
                        val viewHolder = holder as ItemDetailViewHolder
                        (items as ArrayList<ItemDetails>)[position].let {
                            viewHolder.name.text = it.name
                            // A quantity of 0 leaves the quantity cell blank instead of showing 0.
                            val quantity =
                                if (it.quantity == 0) "" else it.quantity.toString()
                            viewHolder.quantity.text = quantity
                            // The price text is built by CountryJsonParser from the item price and
                            // the string held in extra.
                            val price = CountryJsonParser.formatPrice(
                                holder.itemView.context,
                                it.price,
                                extra as String
                            )
                            viewHolder.price.text = price

                            // Odd positions get the color_fore stripe. Since position 0 is the
                            // spacer, the first detail row at position 1 is striped, position 2 is
                            // clear, and so on. Setting resource 0 on even rows clears a stripe
                            // left from a recycled holder.
                            if (position % 2 != 0) {
                                viewHolder.itemView.setBackgroundResource(R.color.color_fore)
                            } else {
                                viewHolder.itemView.setBackgroundResource(0)
                            }
                            // Rows whose id is promo_id, bni_point or mandiri_point show the price
                            // in success_backers colour, and all other rows use payloader_text.
                            if (!TextUtils.isEmpty(it.id) && (it.id == "promo_id" || it.id == "bni_point" || it.id == "mandiri_point")) {
                                viewHolder.price.setTextColor(
                                    ContextCompat.getColor(
                                        viewHolder.itemView.context,
                                        R.color.success_backers
                                    )
                                )
                            } else {
                                viewHolder.price.setTextColor(
                                    ContextCompat.getColor(
                                        viewHolder.itemView.context,
                                        R.color.payloader_text
                                    )
                                )
                            }
                        }
                    }
                    else -> Unit
                }
            }

            else -> {
                // Fallback mode binds like mode 4, but the icon comes from each option's iconRes.
                val bankItemViewHolder = holder as BankTransferItemViewHolder
                val bankItem = items as ArrayList<PaymentOption?>
                val item = bankItem[position]
                if (item != null) {
                    bankItemViewHolder.nameView.text = item.name
                    bankItemViewHolder.iconView.setImageResource(item.iconRes)
                    bankItemViewHolder.descriptionView.text = item.description
                    Logger.d("Z", "Bank Item: ${item.name}")
                    // The same "down" rule as mode 4: the overlay and label are shown and clicks
                    // are disabled, and any other status restores the clickable row.
                    if (!TextUtils.isEmpty(item.status) && item.status.equals("down")) {
                        bankItemViewHolder.containerView.visibility = View.VISIBLE
                        bankItemViewHolder.itemView.isClickable = false
                        bankItemViewHolder.statusView.visibility = View.VISIBLE
                    } else {
                        bankItemViewHolder.containerView.visibility = View.GONE
                        bankItemViewHolder.itemView.isClickable = true
                        bankItemViewHolder.statusView.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * The row count comes from the field each mode reads its rows from: extra in modes 3 and 6,
     * items everywhere else. In mode 3 this relies on items holding exactly the map's keys, which
     * updateData ensures.
     */
    override fun getItemCount(): Int = when (viewType) {
        0 -> (items as List<*>).size
        1 -> (items as List<*>).size
        2 -> (items as ArrayList<*>).size
        3 -> (extra as Map<*, *>).size
        4 -> (items as ArrayList<BankOption?>).size
        5 -> (items as List<PromoItem>).size
        6 -> (extra as ArrayList<CTInboxMessage>).size
        7 -> (items as Array<String>).size
        8 -> (items as ArrayList<PaymentMethodsModel>).size
        9 -> (items as ArrayList<ItemDetails>).size
        else -> (items as ArrayList<PaymentOption?>).size
    }

    /**
     * Sets mode 3 data. The key list becomes items in the map's iteration order, so the section
     * order follows the map; a LinkedHashMap, for example, keeps insertion order. The whole list
     * is then redrawn.
     */
    fun updateData(newData: Map<String, List<Any>>) {
        this.items = newData.keys.toList()
        this.extra = newData
        notifyDataSetChanged()
    }

    /**
     * Scans the mode 9 list linearly and returns the first non-null entry whose id matches, or
     * null if none does. Spacer nulls are skipped.
     */
    fun findItemById(id: String): ItemDetails? {
        (items as ArrayList<ItemDetails?>).forEach {
            if (it != null && it.id.equals(id)) {
                return it
            }
        }
        return null
    }
}
