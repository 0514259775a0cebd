/*
 * Wraps an error handler as a function object and passes the endpoint error, which may be null,
 * straight through.
 */
package coffee.fore2.fore.data.repository

import coffee.fore2.fore.network.EndpointError

internal class FetchSubscriptionErrorCallback(
    private val onError: (error: EndpointError?) -> Unit
) : (EndpointError?) -> Unit {

    override fun invoke(error: EndpointError?) {
        onError(error)
    }
}
