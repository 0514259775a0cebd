/*
 * A LiveData observer for the store list fragment, where the mode decides what the value is: a
 * store list, a selected store id, an order method, a store schedule or a loading flag. Each
 * branch casts the value to its type, so the observer must watch LiveData of the matching type or
 * it throws ClassCastException. The store-list branch updates the count text, the empty state, the
 * adapter data and the active store. The method branch stores the method that
 * StoreListClickHandler and StoreListDialogFactory later read.
 */
package coffee.fore2.fore.screens

import android.view.View
import androidx.lifecycle.Observer
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.StoreRepository
import androidx.core.content.res.ResourcesCompat
import app.model.StoreInfoModel

class StoreListObserver(
    private val f: StoreListNewFragment,
    private val mode: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                val stores = value as List<StoreModel>
                // refreshStores runs only while selectedIndex is 1, and the increment at the end
                // of this branch moves the counter past 1 after that emission.
                if (f.selectedIndex == 1) f.refreshStores()
                f.storeListViewModel.isLoading.setValue(false)
                // Five stores turn "{count}" into "5".
                f.storeCountText.text = f.resources.getString(R.string.store_list_store_fetched)
                    .replace("{count}", stores.size.toString())
                if (stores.isEmpty()) {
                    f.recyclerView.visibility = View.GONE
                    f.noStoreLayout.visibility = View.VISIBLE
                    // With force_pickup_only the subtitle is fixed copy. Otherwise, in delivery
                    // mode {current_method} becomes delivery and {alt_method} becomes pickup, and
                    // pickup mode reverses them.
                    if (FeatureFlags.isFlagEnabled("force_pickup_only")) f.noStoreSubtitle.text =
                        f.resources.getString(R.string.store_list_additional_copy_1) else f.noStoreSubtitle.text =
                        f.resources.getString(R.string.store_list_additional_copy)
                        .replace(
                            "{current_method}",
                            f.resources.getString(if (f.methodType == OrderMethod.DELIVERY) R.string.delivery else R.string.pickup)
                        ).replace(
                            "{alt_method}",
                            f.resources.getString(if (f.methodType == OrderMethod.DELIVERY) R.string.pickup else R.string.delivery)
                        )
                } else {
                    f.recyclerView.visibility = View.VISIBLE
                    f.noStoreLayout.visibility = View.GONE
                }
                val adapter = f.adapter
                // Pickup marks the selected store active, or 0 when there is none, while delivery
                // uses lastStoreId.
                val activeStoreId = if (f.methodType == OrderMethod.PICKUP) StoreRepository.selectedStore?.id ?: 0 else StoreRepository.lastStoreId
                adapter.data = stores
                adapter.activeStoreId = activeStoreId
                // The whole list is rebound because its data was replaced.
                adapter.notifyDataSetChanged()
                f.selectedIndex++
            }
            1 -> {
                // The store id is kept both on the fragment and on the adapter, then the rows are
                // redrawn to show the selection.
                val storeId = value as Int
                f.storeId = storeId
                f.adapter.storeId = storeId
                f.adapter.notifyDataSetChanged()
            }
            2 -> {
                val method = value as OrderMethod
                f.methodType = method
                val changeMethodView = f.changeMethodView
                // Only DELIVERY gets the delivery icon and texts, and every other method gets the
                // pickup ones.
                if (method == OrderMethod.DELIVERY) {
                    changeMethodView.methodIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(changeMethodView.context.resources, R.drawable.ic_delivery, null)
                    )
                    changeMethodView.methodText.setText(R.string.delivery)
                    changeMethodView.descriptionText.setText(R.string.change_method_desc_delivery)
                } else {
                    changeMethodView.methodIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(changeMethodView.context.resources, R.drawable.ic_pickup, null)
                    )
                    changeMethodView.methodText.setText(R.string.pickup_method)
                    changeMethodView.descriptionText.setText(R.string.change_method_desc_pickup)
                }
            }
            3 -> {
                val schedule = value as StoreInfoModel
                // Nothing happens when pendingItem is null. Otherwise its schedule is reset to a
                // new StoreInfoModel before the received schedule is bound.
                f.pendingItem?.schedule = StoreInfoModel()
                f.pendingItem?.bindSchedule(
                    schedule,
                    FeatureFlags.isFlagEnabled("force_pickup_only")
                )
            }
            else -> {
                // true shows the loading layout and false removes it from the layout.
                f.loadingLayout.visibility = if (value as Boolean) View.VISIBLE else View.GONE
            }
        }
    }
}
