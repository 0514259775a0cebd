package app.wallet

import api.ApiRequest
import app.dana.DanaUserProfileModel
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.network.EndpointManager
import app.network.handlers.ResponseListener

object DanaHandler {
    /**
     * Null means no linked account; isLinked depends on that.
     */
    var danaUser = null as DanaUserProfileModel?

    init {
        UserRepository.loginStatusSubject.subscribe(LoginStatusConsumer.danaLoginReset, LoginStatusConsumer.danaError)
    }

    fun getBalance() =
        danaUser?.balance ?: 0.0

    fun getTransactionUrl(): String {
        return danaUser?.let {
            // Yields e.g. "u?x=1&ott=T"; transactionUrl is assumed to already hold a query string.
            it.transactionUrl + "&ott=" + it.ott
        } ?: ""
    }

    /**
     * Enqueue is skipped when EndpointManager.apiClient is null and the callback then never runs.
     */
    fun fetchProfile(callback: (Boolean, EndpointError?) -> Unit) {
        val request = ApiRequest(RequestMethod.GET, "dana/user/profile")
        request.setListener(ResponseListener(PaymentResponseHandler(0, callback)))
        EndpointManager.apiClient?.enqueue(request)
    }

    /** Reloads the DANA profile and balance (fetchProfile). */
    fun refresh(callback: (Boolean, EndpointError?) -> Unit) = fetchProfile(callback)

    fun isLinked(): Boolean {
        return danaUser != null
    }

    /** The outcome of [revokeToken]: [result] is set once the DANA link is removed. */
    class RevokeResult(val result: Unit?, val error: EndpointError?)

    /** Removes the DANA link (GET dana/user/unbind) and forgets the profile when it is removed. */
    fun revokeToken(callback: (RevokeResult) -> Unit) {
        coffee.fore2.fore.data.repository.payments.DanaHandler.unlink { success, error ->
            if (success) danaUser = null
            callback(RevokeResult(if (success) Unit else null, error))
        }
    }

}
