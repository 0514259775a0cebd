/*
 * Reads one subscription by id from the local store and delivers it on the main thread. If that
 * throws, it fetches subscriptions through the repository, with one callback that keeps the id and
 * one that wraps onError.
 */
package coffee.fore2.fore.data.repository

import coffee.fore2.fore.network.EndpointError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.SubscriptionItem

internal suspend fun getSubscriptionTask(
    id: Int,
    onSuccess: (SubscriptionItem) -> Unit,
    onError: (EndpointError) -> Unit,
) {
    try {
        val subscription = SubscriptionRepository.subscriptionDao.getSubscription(id)
        // A throw from onSuccess here also lands in the catch.
        withContext(Dispatchers.Main) {
            onSuccess(subscription)
        }
    } catch (e: Exception) {
        // Local copy could not be read: fetch it instead
        SubscriptionRepository.fetchSubscriptions(
            FetchSubscriptionCallback(id, onSuccess),
            FetchSubscriptionErrorCallback(onError)
        )
    }
}
