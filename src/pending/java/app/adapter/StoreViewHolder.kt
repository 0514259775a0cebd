package app.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductDetailBinding
import coffee.fore2.fore.data.model.StoreModel

/**
 * Holds the views for one store row. Every field is bound once in the constructor.
 */
class StoreViewHolder(binding: ProductDetailBinding) :
    RecyclerView.ViewHolder(binding.root) {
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
     * The model is kept non-null because it starts as an empty model until a real store is
     * assigned.
     */
    var store: StoreModel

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
        // A blank StoreModel stands in until binding.
        store = StoreModel()
    }
}
