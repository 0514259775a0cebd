/*
 * Holds a delivery's tracking entries and courier details as LiveData, exposing read-only views
 * beside the mutable fields that the setters assign.
 */
package coffee.fore2.fore.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import coffee.fore2.fore.data.model.OrderModel

class CourierViewModel(application: Application) : AndroidViewModel(application) {
    val items = MutableLiveData<List<OrderModel.Track>>(emptyList())
    val itemsView: LiveData<List<OrderModel.Track>> get() = items
    /**
     * Starts as an empty Courier rather than null; setCourier(null) can clear it.
     */
    val courier = MutableLiveData<OrderModel.Courier?>(OrderModel.Courier())
    val courierView: LiveData<OrderModel.Courier?> get() = courier
    val loading = MutableLiveData(false)

    /**
     * Assigning value must happen on the main thread.
     */
    fun setItems(trackList: List<OrderModel.Track>) {
        items.value = trackList
    }

    fun setCourier(courier: OrderModel.Courier?) {
        this.courier.value = courier
    }
}
