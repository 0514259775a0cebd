/*
 * Pages through inbox notifications, 20 per page, and exposes loading, items and has-more as
 * LiveData. loadNextPage requests the page after the items already held, and the response goes to
 * ViewCallbacks with code 4.
 */
package coffee.fore2.fore.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import coffee.fore2.fore.data.repository.ApiResponseHandler2
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.EndpointManager
import app.network.handlers.ResponseListener
import coffee.fore2.fore.viewmodel.ViewCallbacks

class InboxViewModel : ViewModel() {
    val isLoadingLiveData = MutableLiveData(false)
    val isLoading: LiveData<Boolean> get() = isLoadingLiveData

    val itemsLiveData = MutableLiveData<List<Any?>>(listOf())
    val items: LiveData<List<Any?>> get() = itemsLiveData

    /**
     * -1 means the total is not known yet, so the end-of-list check is skipped until it is set.
     */
    var totalCount = -1

    val hasMoreLiveData = MutableLiveData(false)
    val hasMore: LiveData<Boolean> get() = hasMoreLiveData

    fun loadNextPage() {
        if (isLoadingLiveData.value == true) return
        if (totalCount >= 0 && (itemsLiveData.value?.size ?: 0) >= totalCount) {
            return
        }
        isLoadingLiveData.setValue(true)
        // Pages start at 1. With 0 items it asks for page 1 and with 40 items page 3. With 45
        // items it still asks for page 3, since the division truncates.
        val page = (itemsLiveData.value?.size ?: 0) / 20 + 1
        val options = ApiResponseHandler2(
            ViewCallbacks(this, 4),
            21
        )

        val httpRequest = ApiRequestFactory.get(
            "notif-box",
            mapOf("page" to "$page", "perpage" to "${20}")
        )
        httpRequest.setResponseListener(ResponseListener(options))
        EndpointManager.apiClient?.add(httpRequest)
    }

}
