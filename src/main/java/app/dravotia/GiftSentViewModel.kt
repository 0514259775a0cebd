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
        @JvmName("loadSentGiftList")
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

    /** What the sent-gift screen is told while its list loads. */
    sealed class UIEvent {
        object ShowLoader : UIEvent()
        object HideLoader : UIEvent()
        class SetAdapter(val list: List<coffee.fore2.fore.screens.giftvoucher.SentGiftModelEpoxyModel>) : UIEvent()
        class ShowLoadingError(val errorRes: Int?) : UIEvent()
    }

    private var lastOnEvent: ((UIEvent) -> Unit)? = null

    /**
     * Loads the sent gifts (GET gift/sent): the loader shows, the list as last loaded is set at
     * once, then the server's list, and the loader hides after that second answer.
     */
    fun loadSentGifts(onEvent: (UIEvent) -> Unit) {
        lastOnEvent = onEvent
        onEvent(UIEvent.ShowLoader)
        var answers = 0
        Companion.loadSentGifts { list ->
            answers++
            onEvent(UIEvent.SetAdapter((list as List<*>? ?: emptyList<Any>())
                .filterIsInstance<coffee.fore2.fore.screens.giftvoucher.SentGiftModelEpoxyModel>()))
            if (answers > 1) onEvent(UIEvent.HideLoader)
        }
    }

    /** Loads the sent gifts again for the screen that loaded them last, then runs [onDone]. */
    fun forceReloadSentGifts(onDone: () -> Unit) {
        lastOnEvent?.let { loadSentGifts(it) }
        onDone()
    }
}
