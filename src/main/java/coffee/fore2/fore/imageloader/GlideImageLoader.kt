/*
 * Turns an image request into a single Glide load into the request's target view. load picks a
 * request manager tied to the fragment or the context, and chooses the model from the source type.
 * It then adds the placeholder, the fitting and corner transformations and the size. Finally it
 * wraps the optional listener and starts the load with into.
 */
package coffee.fore2.fore.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Loads [ImageRequestBuilder]s with Glide. */
object GlideImageLoader : ImageRequestLoader {

    override fun load(request: ImageRequestBuilder) {
        // A request with no target view is dropped without loading anything.
        val view = request.target ?: return
        val fragment = request.fragment
        // A fragment ties the load to that fragment's lifecycle; otherwise the request's context
        // is used, falling back to the target view's own context.
        val manager = if (fragment != null) Glide.with(fragment) else Glide.with(request.context ?: view.context)
        val url = request.url?.takeIf { it.isNotEmpty() }
        // For URI requests, an explicit source Uri wins and the url is parsed only when no source
        // is set. An empty url counts as none, so the model can end up null.
        val model: Any? = if (request.sourceType == ImageLoadSourceType.URI) {
            request.source ?: url?.let { Uri.parse(it) }
        } else {
            url
        }

        var builder = manager.load(model)
        when (request.placeholderType) {
            // The placeholder is also set as the error drawable, so it stays visible when the load
            // fails. A null drawable or a resource id of 0 adds neither.
            PlaceholderType.DRAWABLE -> request.placeholder?.let { builder = builder.placeholder(it).error(it) }
            PlaceholderType.RESOURCE -> if (request.placeholderRes != 0) {
                builder = builder.placeholder(request.placeholderRes).error(request.placeholderRes)
            }
        }

        val transformations = ArrayList<Transformation<Bitmap>>()
        when (request.transformationType) {
            ImageLoadTransformationType.CENTER_CROP -> transformations.add(CenterCrop())
            ImageLoadTransformationType.FIT_CENTER -> transformations.add(FitCenter())
            null -> Unit
        }
        // The fit is added before the rounding, so corners are cut from the already cropped or
        // fitted bitmap. For example, CENTER_CROP with radius 12 gives CenterCrop then
        // RoundedCorners(12).
        if (request.cornerRadius > 0) transformations.add(RoundedCorners(request.cornerRadius))
        if (transformations.isNotEmpty()) builder = builder.transform(*transformations.toTypedArray())
        // override with one argument sets both the width and the height to size.
        if (request.size > 0) builder = builder.override(request.size)

        request.listener?.let { listener ->
            builder = builder.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    listener.onImageLoaded(false)
                    // Returning false lets Glide still show the error drawable or the image in the
                    // target; the listener is only told the outcome.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    listener.onImageLoaded(true)
                    return false
                }
            })
        }
        builder.into(view)
    }
}
