/*
 * Loads courier details and tracking steps for an order from OrderRepository, publishes them
 * through LiveData, and can hand the raw result back to a caller.
 */
package coffee.fore2.fore.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.repository.OrderRepository

class TrackCourierViewModel(application: Application): AndroidViewModel(application) {

    val courierState = MutableLiveData(OrderModel.Courier())
    val courierView = courierState
    val trackItems = MutableLiveData(listOf<OrderModel.Track>())
    val trackItemsView = trackItems
    val isLoading = MutableLiveData(false)

    fun refresh(orderId: Int, callback: ((OrderModel?) -> Unit)? = null) {
        OrderRepository.fetchCourier(orderId, {
            success, data, error ->
            data?.let {
                trackItems.setValue(it.tracks)
                courierState.setValue(it.courier)
            }
            if (callback != null) {
                callback(data)
            }
        })
    }
}
