package app.dravotia

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.network.handlers.ResponseListener
import api.ApiRequest
import coffee.fore2.fore.data.repository.ApiResponseHandler2
import coffee.fore2.fore.data.repository.GiftVoucherRepository
import coffee.fore2.fore.network.RequestMethod

class GiftSentViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        @JvmStatic
        fun loadSentGifts(onComplete: (Any?) -> Unit) {
            val list = GiftVoucherRepository.emptyListValue
            // The empty list is delivered at once, then the callback runs again with the server
            // list or that same list on failure.
            onComplete(list)
            val callback = ResultHandler(0, onComplete, list)
            val responseHandler = ApiResponseHandler2(callback, 17)
            val request = ApiRequest(RequestMethod.GET, "gift/sent")
            request.setResponseListener(ResponseListener(responseHandler))
            coffee.fore2.fore.network.EndpointManager.apiClient?.add(request)
        }
    }
}
