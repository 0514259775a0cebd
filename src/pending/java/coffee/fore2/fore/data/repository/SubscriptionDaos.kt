package coffee.fore2.fore.data.repository

/**
 * Empties both subscription tables, active ones second.
 */
internal suspend fun clearSubscriptionDaos() {
    try {
        SubscriptionRepository.subscriptionDao.deleteAll()
        SubscriptionRepository.subscriptionActiveDao.deleteAll()
    } catch (e: Exception) {
        // failures while clearing the stored subscriptions are ignored
    }
}
