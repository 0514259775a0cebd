package coffee.fore2.fore.imageloader

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment

/**
 * What image to load and where: the source [url], the [target] view, the placeholder, rounding,
 * size and fitting. Built by the screens and handed to [ImageLoaderManager.load]. The setter
 * functions under several names are the ones the different screens call; each returns the builder.
 */
class ImageRequestBuilder {

    @JvmField
    var context: Context? = null

    @JvmField
    var url: String? = null

    @JvmField
    var sourceType: ImageLoadSourceType = ImageLoadSourceType.URL

    /** The image to load when [sourceType] is [ImageLoadSourceType.URI]; else [url] is used. */
    @JvmField
    var source: Uri? = null

    @JvmField
    var target: ImageView? = null

    /** Loads follow this fragment's lifecycle when set, else the context's. */
    @JvmField
    var fragment: Fragment? = null

    /** The placeholder drawable resource, 0 for none; used with [PlaceholderType.RESOURCE]. */
    @JvmField
    var placeholderRes: Int = 0

    /** The placeholder drawable; used with [PlaceholderType.DRAWABLE]. */
    @JvmField
    var placeholder: Drawable? = null

    @JvmField
    var placeholderType: PlaceholderType = PlaceholderType.RESOURCE

    /** Corner radius in pixels; 0 leaves the corners square. */
    @JvmField
    var cornerRadius: Int = 0

    /** Width and height to load in pixels; 0 takes the view's size. */
    @JvmField
    var size: Int = 0

    @JvmField
    var transformationType: ImageLoadTransformationType? = null

    @JvmField
    var listener: ImageLoadListener? = null

    var imageView: ImageView?
        get() = target
        set(value) {
            target = value
        }

    var destination: ImageView?
        get() = target
        set(value) {
            target = value
        }

    var defaultImageResId: Int
        get() = placeholderRes
        set(value) {
            placeholderRes = value
        }

    var placeholderDrawable: Drawable?
        get() = placeholder
        set(value) {
            placeholder = value
            placeholderType = PlaceholderType.DRAWABLE
        }

    var transformation: ImageLoadTransformationType?
        get() = transformationType
        set(value) {
            transformationType = value
        }

    var radius: Int
        get() = cornerRadius
        set(value) {
            cornerRadius = value
        }

    /** The corner radius under the name the gift list uses for its round thumbnails. */
    var circleRadius: Int
        get() = cornerRadius
        set(value) {
            cornerRadius = value
        }

    fun context(context: Context?) = apply { this.context = context }

    fun setContext(context: Context?) = context(context)

    fun withContext(context: Context?) = context(context)

    fun with(context: Context?) = context(context)

    fun url(url: String?) = apply { this.url = url }

    fun setUrl(url: String?) = url(url)

    fun setImageUrl(url: String?) = url(url)

    fun withUrl(url: String?) = url(url)

    fun load(url: String?) = url(url)

    fun loadUrl(url: String?) = url(url)

    fun source(url: String?) = url(url)

    fun uri(url: String?) = url(url)

    fun data(url: String?) = url(url)

    fun setPath(url: String?) = url(url)

    fun imagePath(url: String?) = url(url)

    fun imageResolver(url: String?) = url(url)

    fun into(view: ImageView?) = apply { target = view }

    fun target(view: ImageView?) = into(view)

    fun setTarget(view: ImageView?) = into(view)

    fun attachTo(view: ImageView?) = into(view)

    fun view(view: ImageView?) = into(view)

    fun lifecycle(fragment: Fragment?) = apply { this.fragment = fragment }

    fun fromFragment(fragment: Fragment?) = lifecycle(fragment)

    fun withFragment(fragment: Fragment?) = lifecycle(fragment)

    fun attach(fragment: Fragment?) = lifecycle(fragment)

    /** A drawable-resource placeholder, also shown when the load fails. */
    fun placeholder(res: Int) = apply {
        placeholderRes = res
        placeholderType = PlaceholderType.RESOURCE
    }

    fun setPlaceholder(res: Int) = placeholder(res)

    fun withPlaceholder(res: Int) = placeholder(res)

    fun placeHolder(res: Int) = placeholder(res)

    fun setPlaceholderRes(res: Int) = placeholder(res)

    fun placeholderRes(res: Int) = placeholder(res)

    fun placeholder(drawable: Drawable?, type: PlaceholderType) = apply {
        placeholder = drawable
        placeholderType = type
    }

    @JvmName("placeholderDrawable")
    fun setPlaceholderDrawable(drawable: Drawable?) = placeholder(drawable, PlaceholderType.DRAWABLE)

    fun radius(radius: Int) = apply { cornerRadius = radius }

    fun addListener(listener: ImageLoadListener?) = apply { this.listener = listener }
}
