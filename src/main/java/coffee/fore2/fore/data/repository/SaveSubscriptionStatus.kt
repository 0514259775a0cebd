/*
 * Replaces the cached active-subscription record by clearing subscriptionDao and inserting the new
 * one; exceptions are swallowed, and when the dao is null both calls are skipped.
 */
package coffee.fore2.fore.data.repository

import app.model.SubscriptionActiveModel

internal suspend fun saveSubscriptionStatus(
    subscriptionActive: SubscriptionActiveModel
) {
    try {
        SubscriptionRepository.subscriptionDao?.clear()
        SubscriptionRepository.subscriptionDao?.insert(subscriptionActive)
    } catch (e: Exception) {
        // failures while caching the status are ignored
    }
}
