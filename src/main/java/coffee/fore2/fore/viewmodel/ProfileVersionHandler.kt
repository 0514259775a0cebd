/*
 * Handles three kinds of home-screen request results; the branch fixed at construction decides
 * which kind. Branch 0 treats data as a HomeUserModel and may push the profile to analytics.
 * Branch 1 stores a list in the view model's storyList. Every other branch compares the built-in
 * version against a reported version string and publishes the outcome. Each branch casts data to
 * the type it expects, so a handler built with the wrong branch for its request throws a cast
 * exception.
 */
package coffee.fore2.fore.viewmodel

import app.appsflyer.AnalyticsHolder
import app.appsflyer.AnalyticsTracker
import callbacks.AddressSelectionHandler
import coffee.fore2.fore.data.model.VersionComparison
import app.model.HomeUserModel
import coffee.fore2.fore.data.repository.VersionRepository

class ProfileVersionHandler(
    @JvmField val viewModel: HomeViewModel,
    @JvmField val branch: Int
) : AddressSelectionHandler {
    override fun onResult(
        success: Any?,
        data: Any?,
        error: Any?
    ) {
        when (branch) {
            0 -> {
                val model = data as HomeUserModel
                // The flag is cleared before the success check, so it resets whether the request
                // succeeded or failed.
                viewModel.profileRequested = false
                // success is typed Any?, so only a Boolean true passes; null or any other value
                // ends the branch here.
                if (success != true) {
                    return
                }
                // A profile whose id is zero is never sent to analytics.
                if (!model.profile.isIdZero) {
                    val profile = model.profile
                    val profileId = profile.id.toString()
                    val birthDate = profile.birthCalendar.time
                    val email = profile.email
                    val eventData = AnalyticsTracker.buildProfileMap(profile.name, profileId, email, profile.phone, profile.gender, birthDate, null)
                    // Nothing is pushed when the map is empty or no cleverTap instance is held.
                    if (eventData.isNotEmpty()) {
                        AnalyticsHolder.cleverTap?.pushProfile(eventData)
                    }
                }
            }

            1 -> {
                val list = data as List<Nothing>
                if (success == true) {
                    // storyList keeps its previous value unless success is true.
                    viewModel.storyList.value = list
                }
            }

            else -> {
                val latestVersion = data as String
                if (success == true) {
                    val currentParts = VersionRepository.parseVersion("4.10.0")
                    val latestParts = VersionRepository.parseVersion(latestVersion)
                    // Compares the built-in version 4.10.0 against the reported one, part by part
                    val comparison = if (currentParts.size == latestParts.size) {
                        // Starts as SAME and stays SAME only if every part is equal. The loop
                        // stops at the first part that differs.
                        var result = VersionComparison.SAME
                        for (i in currentParts.indices) {
                            // Parts are compared as integers, not as text. If parseVersion gives
                            // [4,10,0] for the built-in version and [4,9,3] for the reported one,
                            // the second parts give 10 > 9, so the result is NEWER.
                            val current = (currentParts[i] as Number).toInt()
                            val latest = (latestParts[i] as Number).toInt()
                            if (current > latest) {
                                result = VersionComparison.NEWER
                                break
                            }
                            if (current < latest) {
                                result = VersionComparison.OLDER
                                break
                            }
                        }
                        result
                    } else {
                        // Lists of different lengths are never compared part by part. For example,
                        // [4,10] against [4,10,0] gives UNDEFINED.
                        VersionComparison.UNDEFINED
                    }
                    // LiveData.setValue must be called on the main thread.
                    viewModel.versionLiveData.setValue(comparison)
                }
            }
        }
    }
}
