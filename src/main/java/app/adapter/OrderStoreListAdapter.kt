/*
 * Shows either order rows or store rows in a RecyclerView, chosen once by viewType: 0 means
 * orders, and any other value means stores. AdapterBase calls createContentViewHolder to inflate a
 * row and attach its click listeners, then bindContentViewHolder to fill that row from items.
 * setData replaces items. Each holder is handed to its own listener objects. Callers read store
 * taps from detailClickSubject, which keeps only the StoreModel values that pass through
 * selectSubject.
 */
package app.adapter

import app.adapter.ClickDispatcher2
import app.adapter.OrderSelectForwarder
import app.adapter.ClickDispatcher3
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CrowdLevel
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.OrderStatus
import coffee.fore2.fore.data.model.OrderType
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.model.StoreType
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.utils.disable
import coffee.fore2.fore.utils.enable
import coffee.fore2.fore.utils.formatDate
import coffee.fore2.fore.utils.getSchedule
import coffee.fore2.fore.utils.getStoreStatusText
import coffee.fore2.fore.utils.toDateText
import coffee.fore2.fore.utils.toTimeText
import java.util.Date
import app.databinding.OrderListItemBinding
import app.databinding.StoreListItemBinding
import app.format.CurrencyConfig
import app.crypt.ClickAction as ModelClickHandler
import app.adapter.ModelClickHandler as StoreItemEvent
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import app.image.request
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * viewType never changes after construction. So items must hold only OrderModel when it is 0 and
 * only StoreModel otherwise, because binding casts each element with "as" and throws
 * ClassCastException on any other type.
 */
class OrderStoreListAdapter(val viewType: Int) : AdapterBase() {
    var items: List<Any> = emptyList()
    val clickSubject = PublishSubject.create<Any>()

    /** A store list (any viewType other than 0), as the store map's search list builds it. */
    constructor() : this(1)
    /**
     * Source of detailClickSubject. Any value here that is not a StoreModel is filtered out there.
     */
    val selectSubject = PublishSubject.create<Any>()

    /**
     * Listeners are attached once, when the holder is created, and not on every bind. Each
     * listener gets the holder itself, and bindContentViewHolder keeps the holder's order or store
     * field pointing at the current item.
     */
    override fun createContentViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = OrderListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val holder = OrderListViewHolder(binding)

                //Card
                val cardEvent = OrderSelectForwarder(this, 0)
                // Taps on the detail text and on the reorder button go through forwarders built on
                // this adapter with 0 and 1, each wrapped together with the holder.
                holder.binding.detailText.setOnClickListener(ClickDispatcher2(21, cardEvent, holder))

                //Reorder button
                val reorderEvent = OrderSelectForwarder(this, 1)
                holder.reorderButton.setOnClickListener(ClickDispatcher2(22, reorderEvent, holder))

                holder
            }
            else -> {
                val binding = StoreListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val holder = StoreListViewHolder(binding)

                // The select button and the whole row get separate event objects, built with 0 and
                // 1, so the two taps take different listener chains.
                val selectEvent = StoreItemEvent(this, 0)
                holder.selectButton.setOnClickListener(ModelClickHandler(17, holder, selectEvent))

                val itemEvent = StoreItemEvent(this, 1)
                holder.itemView.setOnClickListener(ClickDispatcher3(3, holder, itemEvent))
                holder

            }
        }
    }

    /**
     * Equals items.size, so an empty list gives no content rows.
     */
    override fun getContentCount(): Int {
        return items.size
    }

    /**
     * A holder of the wrong kind makes this return without binding anything. The item is stored on
     * the holder before its views are filled, so listeners attached at creation see the current
     * row.
     */
    override fun bindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val holder = holder as? OrderListViewHolder ?: return
                val item = items[position] as OrderModel
                holder.order = item
                bindOrderProduct(holder, item)
            }
            else -> {
                val holder = holder as? StoreListViewHolder ?: return
                val item = items[position] as StoreModel
                holder.store = item
                bindStore(holder, item)
            }
        }
    }

    /**
     * Both branches of every check set the same properties, so a recycled row keeps nothing from
     * the store it showed before.
     */
    private fun bindStore(holder: StoreListViewHolder, store: StoreModel) {
        // Only the first image path is ever loaded. With no paths, the placeholder is set directly
        // instead of leaving the old picture in place.
        if (store.imagePaths.isNotEmpty()) {
            ImageRequestBuilder().apply {
                context(holder.itemView.context)
                imageResolver(store.imagePaths.first())
                placeholder(R.drawable.bg_store_placeholder)
                target(holder.storeImage)
            }.request()
        } else {
            holder.storeImage.setImageDrawable(
                holder.itemView.context.getDrawable(
                    R.drawable.bg_store_placeholder
                )
            )
        }

        // Crowd flag
        val isBusy = store.crowdLevel == CrowdLevel.BUSY
        // The busy notice shows only at CrowdLevel.BUSY. Every other level hides it.
        holder.busyNoticeView.visibility = if (isBusy) View.VISIBLE else View.GONE
        holder.storeDistance.text = store.getDistanceText()

        //Store name
        val storeName = store.name
        holder.storeName.text = storeName

        // Store status
        holder.storeStatus.text = store.getStoreStatusText(holder.itemView.context)
        // The dot separator is hidden only for coming-soon stores.
        holder.storeDots.visibility = if (!store.isComingSoon()) View.VISIBLE else View.GONE


        //Store Schedule
        val schedule = store.getSchedule(holder.itemView.context)
        holder.storeSchedule.text = schedule

        // Store address
        val address = store.address
        holder.storeAddress.text = address

        // Store flags
        val isPickUpOnly = store.storeType == StoreType.PICKUP_ONLY
        // PICKUP_ONLY is the only store type that marks the flags as pick-up only.
        holder.storeFlags.setPickupOnly(isPickUpOnly)
        holder.storeFlags.setDeliExist(store.deliExist)

        // Store closed
        val isOpen = store.isOpen

        // Open stores get a black name, status and schedule, a gray address and an enabled select
        // button. Closed stores turn every text translucent gray, disable the image and disable
        // the button on both branches of the coming-soon check.
        if (isOpen) {
            holder.storeImage.enable()
            holder.storeName.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.foreBlack)
            )
            holder.storeStatus.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.foreBlack)
            )
            holder.storeSchedule.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.foreBlack)
            )
            holder.storeAddress.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.foreGray)
            )
            holder.storeFlags.setStoreClosedColor(false)
            // bind select button
            holder.selectButton.setButtonEnabled(true)
        } else {
            holder.storeImage.disable()
            holder.storeName.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.foreTransGray)
            )
            holder.storeStatus.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.foreTransGray)
            )
            holder.storeSchedule.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.foreTransGray)
            )
            holder.storeAddress.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.foreTransGray)
            )
            holder.storeFlags.setStoreClosedColor(true)
            //bind select button
            if (store.isComingSoon()) {
                holder.selectButton.setButtonEnabled(false)
            } else {
                holder.selectButton.setButtonEnabled(false)
            }
        }
    }

    private fun bindOrderProduct(holder: OrderListViewHolder, order: OrderModel) {

        // Every string, color and drawable below is resolved from this view's context.
        val context = holder.binding.detailText.context

        //Status text
        val name =
                if (order.orderStatus == OrderStatus.CANCELLED
                    && order.isScheduleOrder
                )
                    // A cancelled order shows purchase_cancelled only when it was scheduled. Any
                    // other cancelled order, and any other status, shows orderStatusLabel.
                    context.getString(R.string.purchase_cancelled)
                else order.orderStatusLabel
        holder.nameView.text = name
        holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.foreBlack))

        //Store name text
        holder.storeNameView.text = order.store.name

        //Address text
        holder.addressView.apply {
            // Pickup orders hide the address. All other orders show the deliver_text string, a
            // space, then the address detail.
            if (order.isPickup) visibility = View.GONE
            else {
                visibility = View.VISIBLE
                val deliveryString = context.getString(R.string.deliver_text)
                text = "$deliveryString ${order.address.detail}"
            }
        }

        //Date string
        val date = order.orderCalendar.time.toDateText()
        holder.dateView.text = date

        //Time string
        val time = order.orderCalendar.time.toTimeText()
        holder.timeView.text = time


        // joinToString uses its default ", " separator, so [Latte, Mocha] becomes "Latte, Mocha".
        // An empty list gives an empty string.
        val productsName =
            if (order.productStrings.isEmpty()) ""
            else order.productStrings.joinToString()

        holder.productsView.text = productsName

        // Every "{count}" in the quantity_text resource is replaced by productCount. For example,
        // if the resource read "{count} items", 3 products would show "3 items". The resource text
        // overwrites the plain "3 item" fallback.
        val quantityTextId = "{count}"
        var quantityString = "${order.productCount} item"
        if (context != null) {
            quantityString = context.getString(R.string.quantity_text)
                .replace(quantityTextId, "${order.productCount}")
        }
        holder.quantityView.text = quantityString

        //Price text
        val price = CurrencyConfig.formatPrice(order.storeCurrency.countryCurrencyLabel, order.price.total)
        // The price is formatted with the order's own store currency label, not the currently
        // selected country's.
        holder.priceView.text = price

        // The reorder button appears only when the order is finished and its store currency's ISO2
        // code equals the selected country's. A finished order from another country gets no
        // button.
        val isSameCountry = order.storeCurrency.countryCodeISO2 == CountryRepository.selectedCountry.codeIso2
        val shouldShowReorder = order.isFinished && isSameCountry
        holder.reorderButton.visibility = if (shouldShowReorder) View.VISIBLE else View.GONE

        //waiting for payment text
        val diffTime = order.paymentTimeout - (System.currentTimeMillis() / 1000)
        // paymentTimeout is compared against the current epoch second, and Date needs
        // milliseconds, hence the * 1000. For example, with a timeout of 1,000,100 and a current
        // time of 1,000,000 s, diffTime is 100, so an order waiting for payment shows its
        // deadline. At exactly the deadline diffTime is 0, and the deadline still shows.
        holder.paymentTimeoutLayout.apply {
            if (diffTime >= 0
                && order.orderStatus == OrderStatus.WAITING_FOR_PAYMENT
            ) {
                visibility = View.VISIBLE
                val timeoutDate = Date(order.paymentTimeout * 1000)
                val dateString = timeoutDate.formatDate("dd MMM, HH:mm")
                holder.paymentTimeoutView.text = dateString
            } else {
                visibility = View.GONE
            }
        }

        //Order type text and icon
        if (order.orderType == OrderType.ONLINE) {
            // Only OrderType.ONLINE reads as eat-in with the dish icon. Every other type reads as
            // pick-up with the takeaway icon.
            holder.orderTypeView.text = context.getString(R.string.eat_in_text)
            holder.orderTypeIcon.setImageDrawable(
                ResourcesCompat.getDrawable(context.resources, R.drawable.ic_dish_dark, null)
            )
        } else {
            holder.orderTypeView.text = context.getString(R.string.pick_up_text)
            holder.orderTypeIcon.setImageDrawable(
                ResourcesCompat.getDrawable(context.resources, R.drawable.ic_takeaway_drink_dark, null)
            )
        }
        //Scheduled text
        holder.scheduleLabel.visibility = if (order.isScheduleOrder) View.VISIBLE else View.GONE
        // The label and the icon use the same isScheduleOrder check, so they always show and hide
        // together.
        holder.scheduleIcon.visibility = if (order.isScheduleOrder) View.VISIBLE else View.GONE
    }

    /** The store whose row was tapped (to open its details); store rows only. */
    val detailClickSubject: io.reactivex.rxjava3.core.Observable<StoreModel>
        get() = selectSubject.ofType(StoreModel::class.java)

    /** Shows [data]. */
    fun setData(data: List<Any>) {
        // The list is stored as given, not copied, and every row is redrawn with no diffing.
        items = data
        notifyDataSetChanged()
    }
}
