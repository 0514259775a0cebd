/*
 * Delivers the stored active subscription status on the main thread. When the repository judges
 * that status expired, or the local read throws, it asks the repository to fetch the status with
 * the same callbacks.
 */
package coffee.fore2.fore.data.repository

import coffee.fore2.fore.network.EndpointError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.SubscriptionStatus

internal suspend fun getSubscriptionStatusTask(
    onSuccess: (SubscriptionStatus) -> Unit,
    onError: (EndpointError) -> Unit,
) {
    try {
        val activeSub = SubscriptionRepository.subscriptionActiveDao.getActive()
        // A stale cached status is refreshed instead of being delivered
        if (SubscriptionRepository.isExpired(activeSub)) {
            SubscriptionRepository.fetchSubscriptionStatus(onSuccess, onError)
        } else {
            withContext(Dispatchers.Main) {
                onSuccess(activeSub)
            }
        }
    } catch (e: Exception) {
        // Also reached when onSuccess throws, since it runs inside the try.
        SubscriptionRepository.fetchSubscriptionStatus(onSuccess, onError)
    }
}
