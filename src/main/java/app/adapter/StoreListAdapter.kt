/*
 * Lists stores in a RecyclerView through AdapterBase's content hooks, showing name, address,
 * distance, status, and icons for order types, delivery and crowding. Card taps and action-button
 * taps push the holder's current store into two PublishSubjects, and itemClicks and itemActions
 * map those to store ids. selectedStoreId and nearestStoreId decide which row shows the selected
 * icon and the nearest label. They are read only while binding, so rows reflect new values once
 * they are rebound, as submitList does with notifyDataSetChanged.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StoreRowBinding
import html.HtmlUtils
import colors.ColorResources
import androidx.core.content.res.ResourcesCompat
import coffee.fore2.fore.data.model.CrowdLevel
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.utils.FormatUtils
import io.reactivex.rxjava3.subjects.PublishSubject

class StoreListAdapter : AdapterBase() {

    var storeList: List<StoreModel> = listOf()
    var selectedStoreId: Int = 0
    var nearestStoreId: Int = 0


    val selectSubject = PublishSubject.create<StoreModel>()
    val actionSubject = PublishSubject.create<StoreModel>()

    /** The id of the store whose card was tapped. */
    val itemClicks: io.reactivex.rxjava3.core.Observable<Int> get() = selectSubject.map { it.id }

    /** The id of the store whose action button was tapped. */
    val itemActions: io.reactivex.rxjava3.core.Observable<Int> get() = actionSubject.map { it.id }

    /** Shows [stores]. */
    fun submitList(stores: List<StoreModel>) {
        // Replaces the whole list and rebinds every row, with no diffing.
        storeList = stores
        notifyDataSetChanged()
    }

    override fun getContentCount(): Int = storeList.size

    override fun createContentViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = StoreRowBinding.inflate(layoutInflater, parent, false)
        val holder = StoreViewHolder(binding)
        // Listeners are attached once per holder and read holder.store at tap time, so a recycled
        // holder reports the store it is bound to now. A holder with no store emits nothing.
        holder.cardView.setOnClickListener {
            selectSubject.onNext(holder.store ?: return@setOnClickListener)
        }
        holder.actionButton.setOnClickListener {
            actionSubject.onNext(holder.store ?: return@setOnClickListener)
        }
        return holder
    }

    override fun bindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of other types are left untouched.
        if(holder !is StoreViewHolder) return

        val storeModel = storeList[position]
        val storeSelectedId = selectedStoreId
        val closestStoreId = nearestStoreId

        holder.storeId = storeModel.id
        holder.store = storeModel

        holder.nameText.text = storeModel.name
        holder.addressText.text = storeModel.address
        // The resource string has a {distance} placeholder, which is filled with the store's
        // distance text.
        holder.distanceText.text = holder.itemView.resources.getString(
            2132020026
        ).replace("{distance}", storeModel.getDistanceText())

        holder.statusText.text = FormatUtils.storeStatusText(storeModel,
            holder.itemView.context)
        holder.labelText.text = FormatUtils.storeLabel(storeModel,
            holder.itemView.context)

        holder.selected = storeModel.isComingSoon()

        // A match, e.g. selectedStoreId 12 on the row for store 12, shows the icon. INVISIBLE
        // keeps the icon's space in the layout, unlike the GONE used for the nearest label.
        holder.selectedIcon.visibility = if(holder.storeId == storeSelectedId) View.VISIBLE else View.INVISIBLE
        if(holder.storeId == closestStoreId) {
            holder.nearestText.text = HtmlUtils.fromHtml(holder.itemView.resources.getString(2132020038))
            holder.nearestText.visibility = View.VISIBLE
        } else {
            holder.nearestText.visibility = View.GONE
        }

        // Visibility is set in both branches here and below because the holder may be reused from
        // another store's row.
        when (storeModel.crowdLevel) {
            CrowdLevel.BUSY -> {
                holder.busyIndicator.visibility = View.VISIBLE
            }
            else -> holder.busyIndicator.visibility = View.GONE
        }

        // Ordinal 0 shows both order icons, 1 only pickup and 2 only in-store. Any further ordinal
        // throws, so a new store type needs its own branch here.
        when (storeModel.storeType.ordinal) {
            0 -> {
                holder.pickupOrderIcon.visibility = View.VISIBLE
                holder.inStoreOrderIcon.visibility = View.VISIBLE
            }
            1 -> {
                holder.pickupOrderIcon.visibility = View.VISIBLE
                holder.inStoreOrderIcon.visibility = View.GONE
            }
            2 -> {
                holder.pickupOrderIcon.visibility = View.GONE
                holder.inStoreOrderIcon.visibility = View.VISIBLE
            }
            else -> throw NoWhenBranchMatchedException()
        }

        holder.deliveryAvailableIcon.visibility = if(storeModel.deliExist) View.VISIBLE else View.GONE

        // Closed stores use one color for both primary and highlight text, while open stores get
        // two different colors.
        val txtPrimaryColor = if(storeModel.isOpen) 2131099726 else 2131099824
        val txtHighlightColor = if(storeModel.isOpen) 2131099766 else 2131099824

        holder.nameText.setTextColor(ColorResources.getColor(holder.itemView.resources,txtPrimaryColor))
        holder.distanceText.setTextColor(ColorResources.getColor(holder.itemView.resources,txtPrimaryColor))
        holder.labelText.setTextColor(ColorResources.getColor(holder.itemView.resources,txtPrimaryColor))
        holder.statusText.setTextColor(ColorResources.getColor(holder.itemView.resources,txtHighlightColor))

        // The pickup and delivery images likewise switch to a second drawable when the store is
        // closed.
        val imgPickUp = if(storeModel.isOpen) 2131231763 else 2131231757
        holder.pickupImage.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources,imgPickUp,null))

        val imgDelivery = if(storeModel.isOpen) 2131231087 else 2131231081
        holder.deliveryImage.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources,imgDelivery,null))

    }
}
