package responses

import api.ApiResponse
import coffee.fore2.fore.network.EndpointError

/**
 * Turns an endpoint response into a (success, error) call on [callback]; [kind] names the endpoint
 * the request went to (dana/user/save, ovo link/pay/renew, shopee bind, ...), and every kind reports
 * its result the same way.
 */
class ResponseHandler(
    private val callback: Function2<Boolean, EndpointError?, Any?>,
    val kind: Int
) : (ApiResponse) -> Unit {
    override fun invoke(response: ApiResponse) {
        callback.invoke(response.isSuccess(), EndpointError.fromResponse(response))
    }
}
