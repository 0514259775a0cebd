package coffee.fore2.fore

import coffee.fore2.fore.data.repository.RemoteConfigRepository

/**
 * Suspends until the remote config fetch and activation call returns.
 */
internal suspend fun initAnalytics() {
    RemoteConfigRepository.fetchAndActivate()
}
