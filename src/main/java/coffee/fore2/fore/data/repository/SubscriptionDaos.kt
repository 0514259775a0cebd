package coffee.fore2.fore.data.repository

/**
 * Empties both subscription tables, active ones second.
 */
internal suspend fun clearSubscriptionDaos() {
    try {
        SubscriptionRepository.subscriptionCache?.clear()
        SubscriptionRepository.subscriptionDao?.clear()
    } catch (e: Exception) {
        // failures while clearing the stored subscriptions are ignored
    }
}
