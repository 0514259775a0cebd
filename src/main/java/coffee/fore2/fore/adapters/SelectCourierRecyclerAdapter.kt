/*
 * Lists couriers as RecyclerView rows and reports taps through a subject. appendData adds COURIER
 * rows to dataList, getItemViewType turns each row's ViewType into its int value,
 * onCreateViewHolder builds a loading row or a SelectCourierItem for that value, and
 * onBindViewHolder fills courier rows from their model. appendData does not notify the
 * RecyclerView, so the caller must signal the change before new rows appear.
 */
package coffee.fore2.fore.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.uiparts.SelectCourierItem
import databinding.ItemLoadingBinding
import io.reactivex.rxjava3.subjects.PublishSubject
import app.model.CourierModel

class SelectCourierRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var dataList: List<Component> = listOf()

    /** The code of the courier shown as chosen. */
    var selectedTag: String = ""

    /**
     * Emits the tapped SelectCourierItem view, not its model; being a PublishSubject, it reaches
     * only subscribers present at the time of the tap.
     */
    val courierSelectSubject: PublishSubject<SelectCourierItem> = PublishSubject.create()

    /** Adds a row for each of [couriers] after the rows already there (the courier screen's list). */
    fun appendData(couriers: List<CourierModel>) {
        // Builds a new list instead of mutating the old one: 2 rows plus 3 couriers gives 5 rows,
        // with the new ones at positions 2 to 4.
        dataList = dataList + couriers.map { Component(ViewType.COURIER, it) }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(i: Int): Int {
        return when (dataList[i].type) {
            ViewType.COURIER -> ViewType.COURIER.value
            ViewType.LOADING -> ViewType.LOADING.value
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is SelectCourierRecyclerAdapter.CourierViewHolder) {
            (dataList[i].info as? CourierModel)?.let {
                holder.selectCourierItem.apply {
                    setDataAndUpdateView(it, it.fee)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // Here i is the view type value (1 or 2), not a position.
        if (i == ViewType.LOADING.value) {
            val i = ItemLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            i.root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return SelectCourierRecyclerAdapter.LoadingViewHolder(i)
        } else if (i == ViewType.COURIER.value) {
            val context = parent.context
            val courierItem = SelectCourierItem(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            return SelectCourierRecyclerAdapter.CourierViewHolder(courierItem).apply {
                // Set once per holder; it captures the view, so after recycling it emits whichever
                // courier is bound at tap time.
                courierItem.setOnClickCallback {
                    courierSelectSubject.onNext(courierItem)
                }
            }
        }
        throw IllegalArgumentException("invalid data type")
    }

    /**
     * These values link getItemViewType to onCreateViewHolder and must stay distinct.
     */
    enum class ViewType(val value: Int) {
        LOADING(1),
        COURIER(2);
    }

    class LoadingViewHolder(loadingItem: ItemLoadingBinding) :
        RecyclerView.ViewHolder(loadingItem.root)

    class CourierViewHolder(val selectCourierItem: SelectCourierItem) :
        RecyclerView.ViewHolder(selectCourierItem)

    /**
     * info holds CourierModel for COURIER rows and may stay null for LOADING rows.
     */
    data class Component(val type: ViewType, val info: Any? = null)
}
