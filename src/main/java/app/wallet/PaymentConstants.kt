package app.wallet

import app.network.handlers.ResponseListener
import api.ApiRequest
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.network.EndpointManager
import app.wallet.PaymentResponseHandler

object PaymentConstants {
    var linkedAccount: String? = null
    /**
     * False for null, empty or whitespace-only values.
     */
    val isLinkedAccount
        get() = !linkedAccount.isNullOrBlank()

    init {
        UserRepository.loginStatusSubject.subscribe({}, {})
    }

    /** The linked OVO number under the name the response handler and the login reset use. */
    var emyNumber: String?
        get() = linkedAccount
        set(value) { linkedAccount = value }

    /** The linked OVO number under the names the OVO screens, checkout and responses use. */
    var ovoNumber: String?
        get() = linkedAccount
        set(value) { linkedAccount = value }
    var ovoLocalPhoneNumber: String?
        get() = linkedAccount
        set(value) { linkedAccount = value }

    fun hasOvoNumber(): Boolean = isLinkedAccount

    fun isOvoConnected(): Boolean = isLinkedAccount

    /** Reads the linked OVO number again (see [fetchLinkedUser]). */
    fun fetchOvoNumber(callback: (Any?, EndpointError?) -> Unit) = fetchLinkedUser(callback)

    @SuppressWarnings("CheckResult")
    fun fetchLinkedUser(callback: (Any?, EndpointError?) -> Unit) {
        val request = ApiRequest(RequestMethod.GET, "user/ovo")
        request.setResponseListener(ResponseListener(PaymentResponseHandler(4, callback)))
        // When EndpointManager.apiClient is null no request is sent and the callback never runs.
        EndpointManager.apiClient?.enqueue(request)
    }
}
