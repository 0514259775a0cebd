/*
 * Shows one of three row kinds, fixed by the constructor's type for the adapter's whole life:
 * received gift vouchers, orders shown as FAQ items, or purchasable package orders. Callers
 * replace the whole list through updateItems or setItems, and every row is then redrawn.
 * onCreateViewHolder gives each row's click listeners a dispatcher tied to this adapter and the
 * holder, while onBindViewHolder casts each item to the model class for the type. Paging depends
 * on call order: listLoading before a fetch, listLoaded after it, and listScrolled on each scroll,
 * which asks for the next page once the last row has been bound.
 */
package app.adapter

import app.adapter.ClickDispatcher2
import app.adapter.PurchasableClickHandler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import app.callbacks.CallbackDispatcher
import app.crypt.ClickAction
import androidx.core.content.ContextCompat
import app.databinding.CheckItemBinding
import app.databinding.PurchasableOrderBinding
import app.format.CurrencyConfig
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import app.parcel.ImageLoader
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.giftvoucher.ReceiveGiftModel
import coffee.fore2.fore.data.model.giftvoucher.VoucherStatusLabel
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.uiparts.OrderFaqItem
import coffee.fore2.fore.utils.FormatUtils
import java.text.SimpleDateFormat
import java.util.Locale
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * [type] 0 lists received gifts, 1 lists orders as FAQ items, any other value lists purchasable orders.
 */
class OrderListAdapter(val type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * JvmName renames the generated setter, because a plain setter would have the same JVM
     * signature as the setItems(List) function below and would clash with it.
     */
    @set:JvmName("setItemsValue")
    var items = listOf<Any>()

    /** The order FAQ list (type 1), as the FAQ order screen builds it. */
    constructor() : this(1)

    /**
     * Row clicks go out here; itemClicks returns this same subject, so subscribers to either name
     * see the same events.
     */
    val clickSubject =
        PublishSubject.create<Any>()
    /**
     * Selections go out here; actionClicks returns this same subject.
     */
    val selectSubject =
        PublishSubject.create<Any>()
    // Purchasable order rows: a row click goes out with the other row clicks, its action button
    // with the other selections.
    val itemClicks get() = clickSubject
    val actionClicks get() = selectSubject

    /**
     * Every element must be of the model class that type expects, because onBindViewHolder casts
     * each item and a mismatch throws ClassCastException when that row is bound.
     */
    fun updateItems(data: List<Any>) {
        items = data
        // Redraws all rows, not only the ones that changed, so a refresh rebinds everything that
        // is visible.
        notifyDataSetChanged()
    }

    /** The same full replacement, as the gift voucher observers call it. */
    fun setItems(data: List<Any>) = updateItems(data)

    /**
     * The holder kind follows type, not viewType, so all rows in one adapter share a layout.
     * Listeners are attached once per holder here, not on each bind, and each listener receives
     * the holder itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (type) {
            0 -> {
                val result = ReceiveGiftViewHolder(
                    CheckItemBinding.inflateReceiveGift(LayoutInflater.from(parent.context), parent, false)
                )
                result.actionButton.run {
                    // The action button's listener gets this holder and a CallbackDispatcher tied
                    // to this adapter.
                    setOnClickListener(ClickDispatcher2(12, result, CallbackDispatcher(this@OrderListAdapter, 10)))
                }
                result
            }
            1 -> {
                // The FAQ view is built in code rather than inflated against the parent, so its
                // full-width, wrap-height row size is set here explicitly.
                val orderFaq = OrderFaqItem(parent.context).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
                return OrderFaqViewHolder(orderFaq).apply {
                    // Detail clicks and select-text clicks each go through an OrderDetailForwarder
                    // tied to this adapter, with modes 0 and 1, and both are given this holder.
                    faqItem.setDetailClickListener(ClickAction(3, OrderDetailForwarder(this@OrderListAdapter, 0), this))
                    faqItem.setSelectTextClickListener(ClickAction(4, OrderDetailForwarder(this@OrderListAdapter, 1), this))
                }
            }
            else -> {
                PurchasableOrderViewHolder(PurchasableOrderBinding.inflate(LayoutInflater.from(parent.context)))
                    .apply {
                        // The package detail area and the action button use
                        // PurchasableClickHandler modes 0 and 1 on this holder.
                        packageDetailLayout.setOnClickListener(ClickDispatcher2(28, this,
                            PurchasableClickHandler(this@OrderListAdapter, 0)))
                        buttonAction.setOnClickListener(ClickDispatcher2(29, this,
                            PurchasableClickHandler(this@OrderListAdapter, 1)))
                    }
            }
        }
    }

    /**
     * True between listLoading and listLoaded, so listScrolled asks for at most one page while a
     * fetch is running.
     */
    private var loadingNextPage = false
    /**
     * Position of the most recent bind, or -1 before any row has been bound, which keeps paging
     * from starting early.
     */
    private var lastBoundPosition = -1

    /** Asked for the next page when the list is scrolled to its last row (see [listScrolled]). */
    var onLoadNextPage: (() -> Unit)? = null

    /** A page is being fetched: scrolling asks for no more until [listLoaded]. */
    fun listLoading() {
        loadingNextPage = true
    }

    /**
     * Until this is called after a fetch, listScrolled never asks for another page.
     */
    fun listLoaded() {
        loadingNextPage = false
    }

    /** Called on every scroll: once the last row has been bound and no page is loading, asks for the next page. */
    fun listScrolled() {
        // Example: with 20 items, a request is made only after row 19 has been bound. If an
        // earlier row is bound later, for instance when scrolling back, lastBoundPosition drops
        // below 19 and requests stop. An empty list never triggers a request.
        if (!loadingNextPage && itemCount > 0 && lastBoundPosition >= itemCount - 1) onLoadNextPage?.invoke()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This records the latest bind, not the highest one, which is what listScrolled compares
        // against the last row.
        lastBoundPosition = position
        when (type) {
            0 -> {
                with(holder as ReceiveGiftViewHolder) {
                    val model = items[position] as ReceiveGiftModel
                    val context = itemView.context
                    // The model is kept on the holder so the action button's click handling can
                    // reach the gift for this row.
                    receiveModel = model
                    val status = model.voucherStatusLabel
                    // The status label gives both the text and the color resource for this row.
                    statusText.text = status.status
                    statusText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            status.receiveColor
                        )
                    )
                    // The claim expiry date is formatted in the app's selected language with a
                    // day, short month and four-digit year pattern, and a new formatter is built
                    // on every bind.
                    expirationText.text = SimpleDateFormat(
                        "dd MMM yyyy",
                        Locale.forLanguageTag(LanguageHelper.selectedLanguage)
                    ).format(model.giftClaimExpiredDate.time)
                    senderText.text = model.senderName
                    messageText.text = model.giftMessage
                    voucherNameText.text = model.giftName
                    // The action button shows only for UNCLAIMED or CLAIMED, and the dimming
                    // overlay only for EXPIRED or USED, so any other status shows neither.
                    actionButton.visibility =
                        if (status == VoucherStatusLabel.UNCLAIMED || status == VoucherStatusLabel.CLAIMED) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    disableOverlay.visibility =
                        if (status == VoucherStatusLabel.EXPIRED || status == VoucherStatusLabel.USED) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    // CLAIMED gets the use label and every other status gets the claim label,
                    // including statuses whose button is hidden.
                    actionButtonText.text = if (status == VoucherStatusLabel.CLAIMED) {
                        context.getString(R.string.use)
                    } else {
                        context.getString(R.string.claim_voucher)
                    }
                    // The gift image is loaded into voucherImage with circleRadius 20 and a
                    // generic thumbnail placeholder.
                    val request = ImageRequestBuilder()
                    request.context(context)
                    request.url(model.giftImage)
                    request.circleRadius = 20
                    request.placeHolder(R.drawable.ic_genericthumbnail)
                    request.view(voucherImage)
                    ImageLoader.load(request)
                }
            }
            1 -> {
                (holder as OrderFaqViewHolder).run {
                    val order = items[position] as OrderModel
                    // The order is kept on the holder so the detail and select-text click handlers
                    // can reach it.
                    this.order = order
                    this.faqItem.run {
                        bindOrder(order)
                        // Pickup orders hide the address text, and all other orders show it.
                        setAddressTextVisibility(
                            if (order.isPickup) View.GONE else View.VISIBLE
                        )
                    }
                }
            }
            else -> {
                with(holder as PurchasableOrderViewHolder) {
                    val order = items[position] as PurchasableOrderModel
                    val context = itemView.context
                    // The order is kept on the holder for the package detail and action button
                    // click handlers.
                    this.order = order
                    with(orderStatusText) {
                        text = context.getString(order.status.stringKey)
                    }
                    with(itemNameText) {
                        text = order.orderDetail.name
                    }
                    with(itemDateText) {
                        text = FormatUtils.formatLongDate(order.orderDate.time)
                    }
                    with(itemTimeText) {
                        text = FormatUtils.formatTime(order.orderDate.time)
                    }
                    with(priceText) {
                        text = CurrencyConfig.formatPrice(null, order.total)
                    }
                    with(expiredDateText) {
                        // The expiry date always uses a fixed day, short month and four-digit year
                        // pattern.
                        text = FormatUtils.formatDateWithPattern(order.expiredDate.time, "dd MMM yyyy")
                    }
                    with(packageCurrentUsage) {
                        text = "${order.activeVoucherQty}"
                    }
                    with(packageMaxUsage) {
                        text = context.getString(R.string.max_use, order.voucherInfo.totalQty)
                    }
                    val inactiveTextColor = secondaryColor
                    // The clock icon and the expiry date share one color, chosen by isExpired.
                    val textColor = if (order.isExpired) primaryColor else inactiveTextColor
                    with(expiredClockIcon) {
                        setColorFilter(textColor)
                    }
                    with(expiredDateText) {
                        setTextColor(textColor)
                    }
                    // Only PAID orders show the action button, the expiry clock and date, both
                    // usage counts and remainingText. Every other status hides all of them, so an
                    // unpaid row has no action button to press.
                    val isPaid =
                        order.status == PurchasableOrderModel.PurchasableOrderStatus.PAID
                    with(remainingText) {
                        if (isPaid) {
                            buttonAction.visibility = View.VISIBLE
                            expiredClockIcon.visibility = View.VISIBLE
                            expiredDateText.visibility = View.VISIBLE
                            packageCurrentUsage.visibility = View.VISIBLE
                            packageMaxUsage.visibility = View.VISIBLE
                            visibility = View.VISIBLE
                        } else {
                            buttonAction.visibility = View.GONE
                            expiredClockIcon.visibility = View.GONE
                            expiredDateText.visibility = View.GONE
                            packageCurrentUsage.visibility = View.GONE
                            packageMaxUsage.visibility = View.GONE
                            visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
