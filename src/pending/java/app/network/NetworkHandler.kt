/*
 * Bundles several unrelated small implementations in one class behind many interfaces. The
 * constructor's kind value changes behaviour only in isOptimized (kind 5) and toString (kind 25).
 * Many interface methods return fixed values, do nothing or throw. The rest are standalone
 * helpers: retry delay and fallback choice for failed media loads, module version selection,
 * lazily created shared objects, push-notification handling keyed on bundle extras, a one-time
 * clock sync under two locks, and a rectangular Compose outline.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.network

import com.clevertap.android.sdk.Logger

import app.dispatch.tagged.SubscribeStatusCompanion
import dispatch.tagged.TaggedDispatcher
import app.dispatch.tagged.TaggedEvent
import app.dispatch.tagged.TaggedState
import app.dispatch.tagged.TaggedTask
import app.dispatch.tagged.TaggedTimestamp

import app.error.LoadErrorInfo

import app.retry.CardClickListener
import app.retry.ListAdapter
import app.retry.RetryContext
import app.retry.RetryDecision

import app.load.LoadResult

import app.http.RequestListener

import app.module.ModuleLoader
import app.module.ModuleSource

import app.events.EventSink

import app.image.ImageDecoder

import app.resource.ResourceProvider

import callbacks.ResultCallback

import app.measure.Measurement

import app.lifecycle.LifecycleObserver

import app.sync.SyncClock

import app.push.PushEventHandler

import app.parcel.ImageLoader


import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Bundle

import androidx.compose.animation.core.o
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

import com.clevertap.android.sdk.a_2

import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.upstream.DataSourceException
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.Loader
import com.google.android.play.core.splitinstall.internal.zzbl

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

import kotlin.coroutines.e_2

/**
 * Shared holder of several small implementations; [kind] selects the behaviour where it differs.
 */
class NetworkHandler(@JvmField val kind: Int):
    ListAdapter, CardClickListener,
    RequestListener, TaggedDispatcher,
    EventSink, ImageDecoder,
    ResourceProvider, ModuleSource,
    Shape, LifecycleObserver, e_2,
    ResultCallback {

    companion object {
        @JvmField
        var sharedInstance: NetworkHandler? = null

        /**
         * Returns the array already stored in o.s if there is one; otherwise it allocates a
         * 91-element array, stores it there and returns it, so later calls share that one array.
         */
        @JvmStatic
        fun getFloatBuffer(): FloatArray {
            o.s?.let {
                return it
            }
            val cornerArray = FloatArray(91)
            o.s = cornerArray
            return cornerArray
        }

        /**
         * True only when the pt_id extra is present, non-empty and not the string "0": "12" gives
         * true, while a missing value or "0" gives false.
         */
        @JvmStatic
        fun isValidPushId(extras: Bundle): Boolean {
            val ptId = extras.getString(
                "pt_id"
            )
            val isCarouselActive =
                "0" != ptId && ptId != null && !ptId.isEmpty()
            return isCarouselActive
        }
    }

    /**
     * Attempt 7 maps to 6; every other value, including zero and negatives, maps to 3.
     */
    fun getRetryCount(
        attempt: Int
    ): Int {
        return when (attempt) {
            7 -> 6
            else -> 3
        }
    }

      override fun finish() {
    }

    /**
     * getStart and getEnd together report a fixed range from 0 to 1.
     */
    override fun getEnd(): Float {
        return 1.0f
    }

    override fun getStart(): Float {
        return 0.0f
    }

    /**
     * Prefers the local version over the remote one. Selection 1 means a local version was found,
     * -1 means only a remote version was found, and otherwise the value set by the constructor is
     * kept.
     */
    override fun selectModule(
        context: Context,
        moduleName: String,
        loader: ModuleLoader
    ): LoadResult {
        val result = LoadResult(4, false)
        result.localVersion =
            loader.getLocalVersion(context, moduleName, true)
        // A non-zero local version returns at once, so the remote version is never queried; for
        // example, local 3 gives selection 1 and leaves remoteVersion unset.
        if (result.localVersion != 0) {
            result.selection = 1
            return result
        }
        result.remoteVersion = loader.getRemoteVersion(context, moduleName)
        // When both versions are 0, selection keeps whatever LoadResult(4, false) gave it.
        if (result.remoteVersion != 0) {
            result.selection = -1
        }
        return result
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun track(
        x: Int,
        y: Int
    ): SubscribeStatusCompanion {
        return TaggedTask()
    }

    override fun isChanged(timeMicroseconds: Float): Boolean {
        return false
    }

    override fun isCached(timeMicroseconds: Float): Boolean {
        throw IllegalStateException(
            "not implemented"
        )
    }

    override fun getCurrent(): Measurement {
        throw IllegalStateException(
            "not implemented"
        )
    }

    override fun updateState(track: TaggedState) {
    }

    override fun release() {
    }

    override fun seekTo(frameTimeNanos: Long) {
    }

    /**
     * Only kind 5 does any checking; every other kind reports true without looking at the files.
     */
    override fun isOptimized(
        source: Any,
        destinationFile: File,
        relativePath: File
    ): Boolean {
        when (kind) {
            5 -> {
                val type = source.javaClass
                // The result of J is invoked with a null receiver, so it must be static; it gets
                // both files and must return a String.
                val method = com.bumptech.glide.e_2.J(
                    type,
                    "optimizedPathFor",
                    File::class.java,
                    File::class.java
                )
                val path: String
                try {
                    path = String::class.java.cast(
                        method.invoke(null, destinationFile, relativePath)
                    )
                } catch (e: Exception) {
                    // Any failure during the invoke or the String cast is rethrown as zzbl with
                    // the type in the message.
                    throw zzbl("Failed to invoke static method optimizedPathFor on type " + type, e)
                }
                return File(path).exists()
            }
            else -> return true
        }
    }

    /**
     * The initial state uses the same sentinel that getRetryDelay returns for errors it does not
     * retry.
     */
    override fun createState(): TaggedState {
        return TaggedTimestamp(-9223372036854775807L)
    }

    override fun read(event: TaggedEvent): Long {
        return -1L
    }

    /**
     * Picks a fallback only for invalid-response-code errors with status 403, 404, 410, 416, 500
     * or 503. Type 1 is tried first and excluded for 300000 ms, then type 2 for 60000 ms. Any
     * other error, or no available fallback, gives null.
     */
    fun selectFallback(
        retryContext: RetryContext,
        info: LoadErrorInfo
    ): RetryDecision? {
        val exception = info.exception as IOException?
        if (exception is HttpDataSource.InvalidResponseCodeException) {
            val responseCode = exception.responseCode
            if (responseCode == 403 || responseCode == 404 || responseCode == 410 || responseCode == 416
                || responseCode == 500 || responseCode == 503) {
                if (retryContext.isFallbackAvailable(1)) {
                    return RetryDecision(1, 300000L)
                }
                if (retryContext.isFallbackAvailable(2)) {
                    return RetryDecision(2, 60000L)
                }
            }
        }
        return null
    }

    /**
     * Double-checked lazy creation: a quick unsynchronized read, then a second read under the
     * class lock so two racing callers do not both build a cache.
     */
    fun getFileCache(
        context: Context,
        logger: Logger
    ): com.clevertap.android.sdk.inapp.images.a_2 {
        com.clevertap.android.sdk.inapp.images.a_2.g?.let {
            return it
        }
        synchronized(NetworkHandler::class.java) {
            val current = com.clevertap.android.sdk.inapp.images.a_2.g
            if (current != null) {
                return current
            }
            // Three private app directories are created or opened with mode 0 and passed with the
            // logger to the new cache.
            val imagesDir = context.getDir("CleverTap.Images.", 0)
            val gifDir = context.getDir("CleverTap.Gif.", 0)
            val filesDir = context.getDir("CleverTap.Files.", 0)
            val created = com.clevertap.android.sdk.inapp.images.a_2(imagesDir, gifDir, filesDir, logger)
            com.clevertap.android.sdk.inapp.images.a_2.g = created
            return created
        }
    }

    // Returns the delay before retrying a failed load, or the unset time when the error is not retried.
    fun getRetryDelay(info: LoadErrorInfo): Long {
        // Parser, file-not-found, cleartext-not-permitted and unexpected-loader errors are never
        // retried. For any other error the whole cause chain is walked, and a DataSourceException
        // with reason 2008 anywhere in it also stops retries.
        var cause: Throwable? = info.exception as IOException?
        if (cause !is ParserException && cause !is FileNotFoundException
            && cause !is HttpDataSource.CleartextNotPermittedException
            && cause !is Loader.UnexpectedLoaderException) {
            while (cause != null) {
                if (cause is DataSourceException && cause.reason == 2008) {
                    return -9223372036854775807L
                }
                cause = cause.cause
            }
            // Linear backoff capped at 5 s: errorCount 1 gives 0 ms, 3 gives 2000 ms, and 7 gives
            // min(6000, 5000) = 5000 ms.
            return minOf((info.errorCount - 1) * 1000, 5000).toLong()
        }
        return -9223372036854775807L
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(
        manager: PackageManager,
        packageName: String
    ): Array<Signature>? {
        // Throws NameNotFoundException for an unknown package, and the signatures field it returns
        // may be null.
        return manager.getPackageInfo(packageName, 64).signatures
    }

    /**
     * Only kind 25 has a custom name; other kinds use the default object description.
     */
    override fun toString(): String {
        return when (kind) {
            25 -> "RectangleShape"
            else -> super.toString()
        }
    }

    /**
     * Synchronized on this handler, so concurrent pushes are handled one at a time. It returns
     * true for any bundle that a_2.j flags in b, even when no instance is found and nothing is
     * rendered.
     */
    @Synchronized
    fun handlePushNotification(
        context: Context,
        TAG: String,
        bundle: Bundle
    ): Boolean {
        // The invoke time is written into the caller's bundle before any check, so it is added
        // even when the method later returns false.
        bundle.putLong(
            "omr_invoke_time_in_millis",
            System.currentTimeMillis()
        )
        // A missing wzrk_acct_id is passed on as an empty string.
        val instance = a_2.d(
            context,
            bundle.getString("wzrk_acct_id", "")
        )
        val messageBundle = a_2.j(bundle)
        if (messageBundle.b) {
            // Message is from CleverTap, handle it.
            if (instance != null) {
                instance.b.a.i(
                    "PushProvider",
                    TAG + "received notification from CleverTap: " + bundle.toString()
                )
                val isUnique =
                    isValidPushId(bundle)
                val isCursorWindow =
                    "signedcall"
                        .equals(
                            bundle.getString("source")
                        )
                // The bundle passed on already contains the invoke-time extra added above.
                instance.p(
                    PushEventHandler(),
                    context,
                    bundle
                )
            } else {
                Logger.v(
                    "PushProvider",
                    TAG + "received notification from CleverTap: " + bundle.toString()
                )
                Logger.v(
                    "PushProvider",
                    "$TAG not renderning since cleverTapAPI is null"
                )
            }
            return true
        }
        // Message wasn't from CleverTap, ignore.
        return false
    }

    @Throws(IOException::class)
    override fun sync() {
        // The outer lock keeps the check and the later update from interleaving between threads,
        // so the clock is read and stored at most once until synced is cleared.
        synchronized(
            SyncClock.lock
        ) {
            synchronized(
                SyncClock.monitor
            ) {
                if (SyncClock.synced) {
                    // Returning inside the nested blocks releases both locks.
                    return
                }
            }
            // The time is read outside the monitor block, so code that only takes the monitor is
            // not held up by this call.
            val now =
                SyncClock.currentMillis()
            synchronized(
                SyncClock.monitor
            ) {
                SyncClock.lastSyncMillis = now
                SyncClock.synced = true
            }
        }
    }

    /**
     * Always a rectangle, built by ImageLoader.rect from 0L and the packed size; layout direction
     * and density do not affect it.
     */
    override fun createOutline(
        centroidSize: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        return Outline.Rectangle(
            ImageLoader.rect(
                0L,
                centroidSize.packedValue
            )
        )
    }
}
