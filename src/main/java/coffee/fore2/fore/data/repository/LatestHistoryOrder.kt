/*
 * Fetches only the newest subscription history entry by asking for page 1 with a page size of 1,
 * then reports that entry, or null for an empty page, through LatestHistoryOrderHandler.
 */
package coffee.fore2.fore.data.repository

import coffee.fore2.fore.data.model.SubscriptionHistoryModel
import coffee.fore2.fore.network.EndpointError
import kotlinx.coroutines.CoroutineScope

/**
 * onSuccess gets null when the history is empty. Both callbacks run later on an IO thread, not
 * inside this call.
 */
internal suspend fun getLatestHistoryOrder(
    onSuccess: (SubscriptionHistoryModel?) -> Unit,
    onError: (EndpointError?) -> Unit,
)
{
    SubscriptionRepository.fetchSubscriptionHistory(
        perPage = 1,
        page = 1,
        onComplete = LatestHistoryOrderHandler(
            onSuccess = onSuccess,
            onError = onError,
        )
    )
}

/** The coroutine SubscriptionCallback starts: the orders to onSuccess, or the error to onError. */
fun latestHistoryOrderResult(
    success: Boolean,
    onSuccess: (Any?) -> Any?,
    orders: List<*>?,
    onError: (Any?) -> Any?,
    error: EndpointError?,
): suspend CoroutineScope.() -> Unit = { if (success) onSuccess(orders) else onError(error) }
