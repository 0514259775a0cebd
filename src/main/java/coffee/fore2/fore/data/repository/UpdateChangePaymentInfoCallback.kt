/*
 * Adapts an API response into a completion callback carrying the success flag and the endpoint
 * error built from that response.
 */
package coffee.fore2.fore.data.repository

import coffee.fore2.fore.network.EndpointError
import api.ApiResponse

internal class UpdateChangePaymentInfoCallback(
    private val onComplete: (Boolean, EndpointError?) -> Unit
) : (ApiResponse) -> Unit {
    override fun invoke(response: ApiResponse) {
        val success = response.isSuccess()
        val error = EndpointError.fromResponse(response)
        onComplete(success, error)
    }
}
