package coffee.fore2.fore.data.repository

import api.ApiResponse
import coffee.fore2.fore.network.EndpointError

/**
 * The answer to a request whose result is only whether it succeeded (kind 11: asking for an email
 * verification token): [callback] gets the success flag and, on failure, the server's error.
 */
class RepositoryResultHandler(@JvmField val kind: Int, @JvmField val callback: Function2<*, *, *>) : (ApiResponse) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(response: ApiResponse) {
        (callback as (Any?, Any?) -> Any?).invoke(response.isSuccessful, EndpointError.fromResponse(response))
    }
}
