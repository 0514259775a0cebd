package app.wallet

import api.ApiRequest
import callbacks.AddressSelectionHandler
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.network.EndpointManager
import app.network.handlers.ResponseListener
import io.reactivex.rxjava3.subjects.PublishSubject

object BluHandler {
    var bluPhoneNumber: String? = null
    val phoneSubject = PublishSubject.create<Any>()

    /** The stored number and its subject, as the save and update request actions name them. */
    var number: String?
        get() = bluPhoneNumber
        set(value) { bluPhoneNumber = value }
    val subject: PublishSubject<Any> get() = phoneSubject

    /**
     * Subscription happens once, on first access to this object, so a logout before that access
     * clears nothing here.
     */
    init {
        UserRepository.loginStatusSubject.subscribe(LoginStatusConsumer.bluLoginReset, LoginStatusConsumer.bluError)
    }

    /** As [fetchBluPhone] with a callback that only learns whether the fetch succeeded. */
    fun fetchBluPhone(onDone: (Boolean) -> Unit) = fetchBluPhone(object : AddressSelectionHandler {
        override fun onResponse(p1: Any?, p2: Any?, p3: Any?): Any? {
            onDone(p1 == true)
            return Unit
        }
    })

    fun fetchBluPhone(callback: AddressSelectionHandler) {
        val request = ApiRequest(RequestMethod.GET, "blu/get_blu_phone")
        request.setListener(ResponseListener(WalletResponseHandler(callback, 0)))
        // When EndpointManager.apiClient is null the request is dropped and the callback is never called.
        EndpointManager.apiClient?.enqueue(request)
    }

    fun hasBluPhone(): Boolean {
        // A blank stored number counts as absent.
        return !bluPhoneNumber.isNullOrBlank()
    }
}
