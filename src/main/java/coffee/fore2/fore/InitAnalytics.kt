/*
 * Calls FirebaseConfigUtils.fetchAndActivate from a suspend context.
 */
package coffee.fore2.fore

import coffee.fore2.fore.data.repository.FirebaseConfigUtils

internal suspend fun initAnalytics() {
    FirebaseConfigUtils.fetchAndActivate()
}
