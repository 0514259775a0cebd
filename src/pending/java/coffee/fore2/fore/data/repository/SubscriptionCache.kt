/*
 * Serves subscriptions from the local DAO while its first entry is recent, and otherwise, or on
 * any exception, falls back to SubscriptionRepository.fetchSubscriptions.
 */
package coffee.fore2.fore.data.repository

import coffee.fore2.fore.network.EndpointError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.SubscriptionItem
import java.util.Date

internal suspend fun SubscriptionRepository.getSubscriptionsFromCache(
    onSuccess: (List<SubscriptionItem>) -> Unit,
    onError: (EndpointError?) -> Unit
) {
    try {
        val cached = SubscriptionRepository.subscriptionDao.getAll()
        // The cache counts as valid for one minute after it was written
        val hasValidCache = cached.isNotEmpty() && (cached.firstOrNull()?.cachedAt?.let { Date(it + 60 * 1000).before(Date()) } != true)
        if (hasValidCache) {
            // Cached results are delivered on the main dispatcher.
            withContext(Dispatchers.Main) {
                onSuccess(cached)
            }
        } else {
            SubscriptionRepository.fetchSubscriptions(onSuccess, onError)
        }
    } catch (e: Exception) {
        SubscriptionRepository.fetchSubscriptions(onSuccess, onError)
    }
}
