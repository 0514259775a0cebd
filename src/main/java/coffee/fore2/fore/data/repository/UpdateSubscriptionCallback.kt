/*
 * Routes an API response to one of two callbacks: on success the payload deep link goes to
 * onSuccess after the subscription DAO is reset, otherwise the endpoint error goes to onError.
 */
package coffee.fore2.fore.data.repository

import coffee.fore2.fore.network.EndpointError
import api.ApiResponse

internal class UpdateSubscriptionCallback(
    private val onSuccess: (String) -> Unit,
    private val onError: (EndpointError?) -> Unit
) : (ApiResponse) -> Unit {
    override fun invoke(response: ApiResponse) {
        if (response.isSuccess()) {
            val deepLink = response.json().optJSONObject("payload").optString("deepLink_url")
            SubscriptionRepository.resetDao()
            onSuccess(deepLink)
        } else {
            onError(EndpointError.fromResponse(response))
        }
    }
}
