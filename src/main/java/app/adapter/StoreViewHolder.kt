/*
 * Holds the views of one store row, taken once from the StoreRowBinding, along with the row's
 * store, index and selected state. The alias properties are getters over these same fields, so
 * either name reaches the same view object. storeId reads and writes storeIndex.
 */
package app.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StoreRowBinding
import coffee.fore2.fore.data.model.StoreModel

class StoreViewHolder(binding: StoreRowBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * This is the value behind storeId, so writing through either name changes both.
     */
    var storeIndex: Int = 0
    var selected: Boolean = false
    val titleText: TextView
    val addressText: TextView
    val distanceText: TextView
    val openText: TextView
    val clockText: TextView
    val pickupInfo: LinearLayout
    val deliveryInfo: LinearLayout
    val pickupIcon: ImageView
    val deliveryIcon: ImageView
    val foreDeliImage: ImageView
    val busyNoticeView: CardView
    val checkImage: ImageView
    val storeInfoLayout: ConstraintLayout
    val storeScheduleLayout: ConstraintLayout
    val terdekatText: TextView
    /**
     * Starts as an empty StoreModel rather than null, so it can be read before a real store is
     * assigned.
     */
    var store: StoreModel

    // The names the store list adapter uses for the same views: the info area selects the store,
    // the schedule area is the row's action; the two order-method rows hold the pickup and the
    // second (in-store) icon.
    var storeId: Int
        get() = storeIndex
        set(value) { storeIndex = value }
    /**
     * Each alias is a getter that runs on every read, so it always returns whatever object its
     * field currently holds.
     */
    val cardView: ConstraintLayout get() = storeInfoLayout
    val actionButton: ConstraintLayout get() = storeScheduleLayout
    val nameText: TextView get() = titleText
    val statusText: TextView get() = openText
    val labelText: TextView get() = clockText
    val selectedIcon: ImageView get() = checkImage
    val nearestText: TextView get() = terdekatText
    val busyIndicator: CardView get() = busyNoticeView
    val pickupOrderIcon: LinearLayout get() = pickupInfo
    val inStoreOrderIcon: LinearLayout get() = deliveryInfo
    val deliveryAvailableIcon: ImageView get() = foreDeliImage
    val pickupImage: ImageView get() = pickupIcon
    val deliveryImage: ImageView get() = deliveryIcon

    init {
        this.titleText = binding.textTitle
        addressText = binding.addressText
        distanceText = binding.distanceText
        openText = binding.openText
        clockText = binding.clockText
        pickupInfo = binding.pickupInfo
        deliveryInfo = binding.deliveryInfo
        pickupIcon = binding.pickupIcon
        deliveryIcon = binding.deliveryIcon
        this.foreDeliImage = binding.foreDeliImage
        busyNoticeView = binding.busyNoticeView
        this.checkImage = binding.checkImage
        storeInfoLayout = binding.storeInfoLayout
        storeScheduleLayout = binding.storeScheduleLayout
        this.terdekatText = binding.terdekatText
        store = StoreModel()
    }
}
