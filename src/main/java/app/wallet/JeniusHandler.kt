package app.wallet

import api.ApiRequest
import callbacks.AddressSelectionHandler
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.network.EndpointManager
import app.network.handlers.ResponseListener
import io.reactivex.rxjava3.subjects.PublishSubject

object JeniusHandler {
    var cashtag: String? = null
    val cashtagSubject = PublishSubject.create<Any>()

    /** The cashtag subject, as the save and update request actions name it. */
    val subject: PublishSubject<Any> get() = cashtagSubject

    /**
     * Runs on first access to this object; logouts before then do not reach this reset.
     */
    init {
        UserRepository.loginStatusSubject.subscribe(LoginStatusConsumer.jeniusLoginReset, LoginStatusConsumer.jeniusError)
    }

    /** As [fetchCashtag] with a callback that only learns whether the fetch succeeded. */
    fun fetchCashtag(onDone: (Boolean) -> Unit) = fetchCashtag(object : AddressSelectionHandler {
        override fun onResponse(p1: Any?, p2: Any?, p3: Any?): Any? {
            onDone(p1 == true)
            return Unit
        }
    })

    fun fetchCashtag(callback: AddressSelectionHandler) {
        val request = ApiRequest(RequestMethod.GET, "jenius/get_cashtag")
        request.setListener(ResponseListener(WalletResponseHandler(callback, 1)))
        // Nothing is sent and the callback is never called when EndpointManager.apiClient is null.
        EndpointManager.apiClient?.enqueue(request)
    }

    fun hasCashtag(): Boolean {
        // A blank cashtag counts as none.
        return !cashtag.isNullOrBlank()
    }
}
