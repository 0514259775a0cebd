/*
 * Groups fallback settings for image requests, with defaults that chain. Decoder and
 * transformation dispatchers inherit fetchDispatcher, and disk and network cache policies inherit
 * the memory policy unless given. The bitmap config defaults to HARDWARE on API 26 and above and
 * to ARGB_8888 below. Equality spans all eleven properties, and hashCode folds them in declaration
 * order.
 */
package app.image

import android.graphics.Bitmap
import app.coroutines.MainDispatcherHolder
import app.scheduling.IoDispatcher
import app.transition.TransitionFactory
import coil.request.CachePolicy
import coil.size.Precision
import android.os.Build
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Default image request options. */
class RequestDefaults(
    val dispatcher: CoroutineDispatcher = MainDispatcherHolder.main.dispatcher,
    val fetchDispatcher: IoDispatcher = Dispatchers.IO,
    val decoderDispatcher: IoDispatcher = fetchDispatcher,
    val transformationDispatcher: IoDispatcher = decoderDispatcher,
    val transitionFactory: TransitionFactory = TransitionFactory.DEFAULT,
    val precision: Precision = Precision.AUTOMATIC,
    val bitmapConfig: Bitmap.Config = if (Build.VERSION.SDK_INT >= 26) Bitmap.Config.HARDWARE else Bitmap.Config.ARGB_8888,
    val allowHardware: Boolean = true,
    val memoryCachePolicy: CachePolicy = CachePolicy.ENABLED,
    val diskCachePolicy: CachePolicy = memoryCachePolicy,
    val networkCachePolicy: CachePolicy = diskCachePolicy,
) {
    /**
     * Compares transitionFactory by equals, although hashCode ignores its value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestDefaults) return false
        return dispatcher == other.dispatcher &&
            fetchDispatcher == other.fetchDispatcher &&
            decoderDispatcher == other.decoderDispatcher &&
            transformationDispatcher == other.transformationDispatcher &&
            transitionFactory == other.transitionFactory &&
            precision == other.precision &&
            bitmapConfig == other.bitmapConfig &&
            allowHardware == other.allowHardware &&
            memoryCachePolicy == other.memoryCachePolicy &&
            diskCachePolicy == other.diskCachePolicy &&
            networkCachePolicy == other.networkCachePolicy
    }

    override fun hashCode(): Int {
        var result = dispatcher.hashCode()
        result = 31 * result + fetchDispatcher.hashCode()
        result = 31 * result + decoderDispatcher.hashCode()
        result = 31 * result + transformationDispatcher.hashCode()
        // Hashes the TransitionFactory class rather than the instance, so two defaults that differ
        // only in transitionFactory hash alike yet compare unequal.
        result = 31 * result + TransitionFactory::class.java.hashCode()
        result = 31 * result + precision.hashCode()
        result = 31 * result + bitmapConfig.hashCode()
        result = 31 * result + allowHardware.hashCode()
        // A slot that is always false (Boolean.hashCode(false) == 1237).
        result = 31 * result + 1237
        // 31^4: three slots that are always null.
        result = 923521 * result + memoryCachePolicy.hashCode()
        result = 31 * result + diskCachePolicy.hashCode()
        result = 31 * result + networkCachePolicy.hashCode()
        return result
    }
}
