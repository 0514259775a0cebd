/*
 * Turns a list-based history fetch into a lookup of one order. On success it passes the first
 * history entry whose orderId equals id to onSuccess; otherwise it forwards the error to onError.
 */
package coffee.fore2.fore.data.repository

import coffee.fore2.fore.data.model.SubscriptionHistoryModel
import coffee.fore2.fore.network.EndpointError

internal class FetchSubsHistoryCallback(
    private val onError: (EndpointError?) -> Unit,
    private val id: Int,
    private val onSuccess: (data: SubscriptionHistoryModel) -> Unit
) : (Boolean, List<SubscriptionHistoryModel>, EndpointError?) -> Unit {

    override fun invoke(
        success: Boolean,
        data: List<SubscriptionHistoryModel>,
        error: EndpointError?
    ) {
        if (success) {
            // If no entry matches, neither callback runs.
            data.firstOrNull { it.orderId == id }?.also { onSuccess(it) }
            return
        }

        onError(error)
    }
}
