package app.wallet

import app.network.handlers.ResponseListener
import app.network.request.ApiRequest
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.RequestMethod
import com.bumptech.glide.f_2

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

    @SuppressWarnings("CheckResult")
    fun fetchLinkedUser(callback: (Any?, EndpointError?) -> Unit) {
        val request = ApiRequest(RequestMethod.GET, "user/ovo")
        request.setResponseListener(ResponseListener(CatalogData(4, callback)))
        // When f_2.e is null no request is sent and the callback never runs.
        f_2.e?.enqueue(request)
    }
}
