/*
 * Callback whose action depends on kind. Kind 0 casts the argument to a url String and clears it
 * from the owner's file and in-app asset stores, and any other kind marks a url-meta Pair
 * IN_PROGRESS.
 */
package app.inapp.assets

import com.clevertap.android.sdk.inapp.images.repo.DownloadState

class CleanupCallback(
    private val owner: InAppAssetsManager,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val url = p1 as String
                owner.fileStore.clearStore(url)
                owner.inAppAssetsStore.clearStore(url)
            }
            else -> {
                InAppAssetsManager.updateDownloadState(
                    (p1 as Pair<*, *>),
                    DownloadState.IN_PROGRESS
                )
            }
        }
    }
}
