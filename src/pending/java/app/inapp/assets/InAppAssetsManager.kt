/*
 * Maintains cached in-app asset entries across two key-value stores. cleanupUnusedAssets is
 * throttled by a timestamp in legacyInAppsStore.first; it collects keys from both stores, drops
 * those still requested or not yet past their stored time, and passes the rest to cleanupStrategy
 * with a kind-0 CleanupCallback that clears a url from both stores. preloadAssets passes urls to
 * preloaderStrategy together with success and failure DownloadResultCallbacks and a kind-1
 * CleanupCallback that marks entries IN_PROGRESS. Download states live in companion-level
 * collections that every instance shares.
 */
package app.inapp.assets

import app.inapp.store.FileStore
import app.inapp.store.InAppAssetsStore
import app.util.ObjectPair
import com.clevertap.android.sdk.inapp.images.cleanup.a_2
import com.clevertap.android.sdk.inapp.images.preload.c_2
import com.clevertap.android.sdk.inapp.images.repo.DownloadState
import kotlin.collections.emptySet
import java.util.LinkedHashSet
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class InAppAssetsManager(
    val cleanupStrategy: a_2,
    val preloaderStrategy: c_2,
    val inAppAssetsStore: InAppAssetsStore,
    val fileStore: FileStore,
    val legacyInAppsStore: ObjectPair,
) {

    companion object {
        /**
         * Fourteen days, which is 1,209,600,000 ms, used as the minimum gap between cleanup runs.
         */
        val maxAgeMillis: Long =
            14.toDuration(DurationUnit.DAYS).inWholeMilliseconds
        val pendingDownloads: LinkedHashSet<Any?> = LinkedHashSet()
        val downloadStates: HashMap<Any?, DownloadState> =
            HashMap()

        /**
         * Guards downloadStates and pendingDownloads, which all instances share through the
         * companion object.
         */
        val lock = Object()

        fun updateDownloadState(urlMeta: Pair<*, *>, state: DownloadState) {
            if (pendingDownloads.isEmpty()) {
                return
            }
            synchronized(lock) {
                downloadStates.put(urlMeta.first, state)
                // No element is expected in this set; reaching one fails
                val iterator = pendingDownloads.iterator()
                if (iterator.hasNext()) {
                    if (iterator.next() == null) {
                        throw NullPointerException()
                    }
                    throw ClassCastException()
                }
            }
        }
    }

    fun cleanupUnusedAssets(urls: ArrayList<String>) {
        // A single timestamp serves the throttle check, the expiry comparison and the newly stored
        // last-run time.
        val now = System.currentTimeMillis()
        // Runs at most once per maxAgeMillis
        if (now - legacyInAppsStore.first.getPrefLong("last_assets_cleanup") >= maxAgeMillis) {
            val storedKeys =
                fileStore.getDao().getPreferences()?.all?.keys
                    ?: emptySet()
            val inAppStoredKeys =
                inAppAssetsStore.getDao().getPreferences()?.all?.keys
                    ?: emptySet()
            val allStoredKeys = storedKeys.plus(inAppStoredKeys)
            // Maps each url to itself and is used only for containsKey lookups.
            val urlSet = urls.associateWith { it }

            // A key is removed when no longer requested and expired in both stores
            val keysForCleanup =
                allStoredKeys.toList().filter { key ->
                    !urlSet.containsKey(key) &&
                            now > maxOf(
                                fileStore.getDao().getPrefLong(key),
                                inAppAssetsStore.getDao().getPrefLong(key)
                            )
                }

            // Only filtered keys arrive here. For example, a key with stored times 100 and 500 at
            // now 300 stays, because the later time of 500 has not passed.
            cleanupStrategy.a(
                keysForCleanup,
                CleanupCallback(this, 0),
            )
            // Written after the cleanup is handed off, so the next run waits maxAgeMillis from
            // this call.
            legacyInAppsStore.first.putPrefLong(
                "last_assets_cleanup",
                now
            )
        }
    }

    fun preloadAssets(
        urlMeta: ArrayList<Any>,
        completionCallback: (Any) -> Unit,
        successBlock: (Any) -> Unit,
        failureBlock: (Any) -> Unit,
    ) {
        preloaderStrategy.a(
            urlMeta,
            DownloadResultCallback(
                this,
                successBlock,
                0,
            ),
            DownloadResultCallback(
                this,
                failureBlock,
                1,
            ),
            CleanupCallback(this, 1),
            completionCallback,
        )
    }
}
