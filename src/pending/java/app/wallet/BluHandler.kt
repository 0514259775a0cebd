package app.wallet

import api.ApiRequest
import callbacks.AddressSelectionHandler
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.RequestMethod
import com.bumptech.glide.f_2
import helpers.InlineHelpers
import listeners.ResponseListener

object BluHandler {
    var bluPhoneNumber: String? = null
    val phoneSubject = InlineHelpers.createSubject("create(...)")

    /**
     * Subscription happens once, on first access to this object, so a logout before that access
     * clears nothing here.
     */
    init {
        UserRepository.loginStatusSubject.subscribe(LoginStatusConsumer.bluLoginReset, LoginStatusConsumer.bluError)
    }

    fun fetchBluPhone(callback: AddressSelectionHandler) {
        val request = ApiRequest(RequestMethod.GET, "blu/get_blu_phone")
        request.setListener(ResponseListener(WalletResponseHandler(callback, 0)))
        // When f_2.e is null the request is dropped and the callback is never called.
        f_2.e?.enqueue(request)
    }

    fun hasBluPhone(): Boolean {
        // A blank stored number counts as absent.
        return !bluPhoneNumber.isNullOrBlank()
    }
}
