/*
 * Holds the views of one store list row, read once from the StoreListItemBinding so binds need no
 * lookups, together with the StoreModel the row currently shows.
 */
package app.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import app.databinding.StoreListItemBinding
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.StoreListInfoFlags

class StoreListViewHolder(binding: StoreListItemBinding) :
    androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
    val storeImage: ImageView = binding.storeImage
    val storeFlags: StoreListInfoFlags = binding.storeFlags
    val storeName: TextView = binding.storeName
    val storeStatus: TextView = binding.storeStatus
    val storeDots: TextView = binding.storeDots
    val storeSchedule: TextView = binding.storeSchedule
    val storeAddress: TextView = binding.storeAddress
    val selectButton: ButtonText = binding.storeSelectButton
    val storeDistance: TextView = binding.storeDistance
    val busyNoticeView: CardView = binding.busyNoticeView

    /**
     * Null until a store is assigned. The holder keeps only the last one.
     */
    var store: StoreModel? = null
}
