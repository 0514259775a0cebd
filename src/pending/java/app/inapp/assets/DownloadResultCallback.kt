/*
 * Callback for a finished download whose argument is a url-meta Pair. Kind 0 saves it into both
 * owner stores through storeDownloadedAsset and records SUCCESSFUL, any other kind records FAILED,
 * and either way the wrapped callback then receives the pair.
 */
package app.inapp.assets

import app.inapp.download.storeDownloadedAsset
import com.clevertap.android.sdk.inapp.images.repo.DownloadState

class DownloadResultCallback(
    private val owner: InAppAssetsManager,
    private val callback: (Any) -> Unit,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(urlMeta: Any) {
        val callback = callback
        val owner = owner
        // A non-Pair argument throws here, before any state is recorded.
        urlMeta as Pair<*, *>
        when (kind) {
            0 -> {
                storeDownloadedAsset(urlMeta, Pair(owner.fileStore, owner.inAppAssetsStore))
                InAppAssetsManager.updateDownloadState(urlMeta, DownloadState.SUCCESSFUL)
                callback(urlMeta)
            }
            else -> {
                InAppAssetsManager.updateDownloadState(urlMeta, DownloadState.FAILED)
                callback(urlMeta)
            }
        }
    }
}
