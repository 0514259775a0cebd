/*
 * Describes one image load as an immutable bundle: the source data and context, an optional
 * target, and the decoding and caching choices. It also holds the four coroutine dispatchers, the
 * lifecycle, size handling and the RequestDefaults it was built against. equals compares every
 * property field by field, and hashCode folds them in the same order. The companion's newBuilder
 * seeds an ImageRequestBuilder from an existing request, so a variant can be derived without
 * changing this one.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import app.display.SizeProvider
import app.transition.TransitionFactory
import coil.request.CachePolicy
import coil.size.Precision
import coil.size.Scale
import coffee.fore2.fore.screens.payments.PaymentClickListener
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.Headers
import java.util.Arrays

/**
 * An immutable value that represents what image to load and how to load, transform, and
 * display it.
 */
 class ImageRequest constructor(
    val context: Context,
    val data: Any,
    val target: PaymentClickListener?,
    val bitmapConfig: Bitmap.Config,
    val precision: Precision,
    val transformations: List<*>,
    val transitionFactory: TransitionFactory,
    val headers: Headers,
    val key: MemoryCacheKey,
    val allowConversion: Boolean,
    val allowRgb565: Boolean,
    val premultiplyAlpha: Boolean,
    val allowHardware: Boolean,
    val memoryCachePolicy: CachePolicy,
    val diskCachePolicy: CachePolicy,
    val networkCachePolicy:CachePolicy,
    val interceptorDispatcher: CoroutineDispatcher,
    val fetchDispatcher: CoroutineDispatcher,
    val decoderDispatcher: CoroutineDispatcher,
    val transformationDispatcher: CoroutineDispatcher,
    val lifecycle: Lifecycle,
    val sizeResolver: SizeProvider,
    val scale: Scale,
    val parameters: Parameters,
    val dimensions: DimensionSpec,
    val defaults: RequestDefaults,
) {
    /**
     * Checks identity and type first, then returns false at the first differing field, compared in
     * declaration order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageRequest) return false
        if (context != other.context) return false
        if (data != other.data) return false
        if (target != other.target) return false
        if (bitmapConfig != other.bitmapConfig) return false
       
        if (precision != other.precision) return false
        if (transformations != other.transformations) return false
        if (transitionFactory != other.transitionFactory) return false
        if (headers != other.headers) return false
        if (key != other.key) return false
        if (allowConversion != other.allowConversion) return false
        if (allowRgb565 != other.allowRgb565) return false
        if (premultiplyAlpha != other.premultiplyAlpha) return false
        if (allowHardware != other.allowHardware) return false
        if (memoryCachePolicy != other.memoryCachePolicy) return false
        if (diskCachePolicy != other.diskCachePolicy) return false
        if (networkCachePolicy != other.networkCachePolicy) return false
        if (interceptorDispatcher != other.interceptorDispatcher) return false
        if (fetchDispatcher != other.fetchDispatcher) return false
        if (decoderDispatcher != other.decoderDispatcher) return false
        if (transformationDispatcher != other.transformationDispatcher) return false
        if (lifecycle != other.lifecycle) return false
        if (sizeResolver != other.sizeResolver) return false
        if (scale != other.scale) return false
        if (parameters != other.parameters) return false
        if (dimensions != other.dimensions) return false
        return defaults == other.defaults
    }

    /**
     * Each step multiplies the running result by 31, or by a power of it, before adding the next
     * term. Field order therefore matters: swapping two fields' values changes the hash.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + data.hashCode()
        // A null target contributes 0.
        result = 31 * result + (target?.hashCode() ?: 0)
        // 31^4: three always-null slots follow the target.
        result = 923521 * result + bitmapConfig.hashCode()
        // 31^2: one always-null slot.
        result = 961 * result + precision.hashCode()
        // 31^3: two always-null slots.
        result = 29791 * result + transformations.hashCode()
        // Hashes the TransitionFactory class object rather than transitionFactory itself, so this
        // term is identical for every request. Requests that differ only in their factory are told
        // apart by equals alone.
        result = 31 * result + TransitionFactory::class.java.hashCode()
        // Hashes headers through the elements of headers.a, as ImageLoaderOptions does.
        result = 31 * result + Arrays.hashCode(headers.a)
        // Only the key's value feeds the hash, while equals compares the key objects.
        result = 31 * result + key.value.hashCode()
        result = 31 * result + allowConversion.hashCode()
        result = 31 * result + allowRgb565.hashCode()
        result = 31 * result + premultiplyAlpha.hashCode()
        result = 31 * result + allowHardware.hashCode()
        result = 31 * result + memoryCachePolicy.hashCode()
        result = 31 * result + diskCachePolicy.hashCode()
        result = 31 * result + networkCachePolicy.hashCode()
        result = 31 * result + interceptorDispatcher.hashCode()
        result = 31 * result + fetchDispatcher.hashCode()
        result = 31 * result + decoderDispatcher.hashCode()
        result = 31 * result + transformationDispatcher.hashCode()
        result = 31 * result + lifecycle.hashCode()
        result = 31 * result + sizeResolver.hashCode()
        result = 31 * result + scale.hashCode()
        result = 31 * result + parameters.values.hashCode()
        // 31^8: seven always-null slots follow the parameters.
        result = -1807454463 * result + dimensions.hashCode()
        result = 31 * result + defaults.hashCode()
        return result
    }

    companion object {

        /** Creates a builder initialised from [request]. */
        @JvmStatic
        fun newBuilder(request: ImageRequest): ImageRequestBuilder = ImageRequestBuilder(request, request.context)
    }
}
