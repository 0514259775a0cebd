/*
 * Bundles default image-loading options and gives them value semantics. equals compares all
 * thirteen properties, and hashCode folds them in the same order. The companion's copy builds an
 * otherwise identical instance with bitmapConfig forced to ARGB_8888.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import coil.request.CachePolicy
import coil.size.Scale
import app.display.Size
import okhttp3.Headers
import java.util.Arrays

/** The default options to apply to each [ImageRequest]. */

 class ImageLoaderOptions constructor(
    val context: Context,
    val bitmapConfig: Bitmap.Config,
    val sizeResolver :Size,
    val scale: Scale,
    val allowHardware: Boolean,
    val allowRgb565: Boolean,
    val premultiplyAlpha: Boolean,
    val headers: Headers,
    val key: MemoryCacheKey,
    val parameters: Parameters,
    val memoryCachePolicy: CachePolicy,
    val diskCachePolicy: CachePolicy,
    val networkCachePolicy: CachePolicy,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageLoaderOptions) return false
        return context == other.context &&
            bitmapConfig == other.bitmapConfig &&
            sizeResolver == other.sizeResolver &&
            scale == other.scale &&
            allowHardware == other.allowHardware &&
            allowRgb565 == other.allowRgb565 &&
            premultiplyAlpha == other.premultiplyAlpha &&
            headers == other.headers &&
            key == other.key &&
            parameters == other.parameters &&
            memoryCachePolicy == other.memoryCachePolicy &&
            diskCachePolicy == other.diskCachePolicy &&
            networkCachePolicy == other.networkCachePolicy
    }

    /**
     * Headers, key and parameters are hashed through their contents (headers.a, key.value,
     * parameters.values) rather than through their own hashCode. Equal options therefore keep
     * equal hashes only while each of those types' equals agrees with the contents hashed here.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + bitmapConfig.hashCode()
        // 31^2: one always-null slot follows the bitmap config.
        result = 961 * result + sizeResolver.hashCode()
        result = 31 * result + scale.hashCode()
        result = 31 * result + allowHardware.hashCode()
        result = 31 * result + allowRgb565.hashCode()
        result = 31 * result + premultiplyAlpha.hashCode()
        // 31^2: one always-null slot precedes the headers.
        result = 961 * result + Arrays.hashCode(headers.a)
        result = 31 * result + key.value.hashCode()
        result = 31 * result + parameters.values.hashCode()
        result = 31 * result + memoryCachePolicy.hashCode()
        result = 31 * result + diskCachePolicy.hashCode()
        result = 31 * result + networkCachePolicy.hashCode()
        return result
    }

    /**
     * Copies the given [ImageLoaderOptions] with the bitmap config set to ARGB_8888.
     */
     companion object {
        @JvmStatic
        fun copy(k: ImageLoaderOptions) = ImageLoaderOptions(
            context = k.context,
            bitmapConfig = Bitmap.Config.ARGB_8888,
            sizeResolver = k.sizeResolver,
            scale = k.scale,
            allowHardware = k.allowHardware,
            allowRgb565 = k.allowRgb565,
            premultiplyAlpha = k.premultiplyAlpha,
            headers = k.headers,
            key = k.key,
            parameters = k.parameters,
            memoryCachePolicy = k.memoryCachePolicy,
            diskCachePolicy = k.diskCachePolicy,
            networkCachePolicy = k.networkCachePolicy,
        )
    }
}
