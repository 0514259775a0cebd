/*
 * Reads one subscription history entry by id from the local store and delivers it on the main
 * thread. If that throws, it fetches history through the repository with arguments 1 and 10, and a
 * callback that keeps the id.
 */
package coffee.fore2.fore.data.repository

import coffee.fore2.fore.data.model.SubscriptionHistoryModel
import coffee.fore2.fore.network.EndpointError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getSubsHistoryTask(
    id: Int,
    onSuccess: (SubscriptionHistoryModel) -> Unit,
    onError: (EndpointError) -> Unit,
) {
    try {
        val orderDetail = SubscriptionRepository.subscriptionHistoryDao.getById(id)
        // Because onSuccess runs inside the try, a throw from it also leads to the remote fetch.
        withContext(Dispatchers.Main) {
            onSuccess(orderDetail)
        }
    } catch (e: Exception) {
        // Local copy could not be read: fetch it instead
        SubscriptionRepository.fetchSubscriptionHistory(
            1,
            10,
            FetchSubsHistoryCallback(onError, id, onSuccess)
        )
    }
}
