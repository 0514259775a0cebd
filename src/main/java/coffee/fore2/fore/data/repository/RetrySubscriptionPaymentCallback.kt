/*
 * Turns an API response into one completion call: on success it reads the payload deep link and
 * resets the subscription DAO before reporting.
 */
package coffee.fore2.fore.data.repository

import coffee.fore2.fore.network.EndpointError
import api.ApiResponse

internal class RetrySubscriptionPaymentCallback(
    private val onComplete: (Boolean, String, EndpointError?) -> Unit
) : (ApiResponse) -> Unit {
    override fun invoke(response: ApiResponse) {
        val success = response.isSuccess()
        val error = EndpointError.fromResponse(response)
        // Stays empty when the call failed or the payload has no deep link.
        var deeplink = ""
        if (success) {
            response.json().optJSONObject("payload")?.optString("deepLink_url", "")?.let { deeplink = it }
            SubscriptionRepository.resetDao()
        }
        onComplete(success, deeplink, error)
    }
}
