package coffee.fore2.fore.imageloader

import android.util.Log

/** Holds the app's image loader; screens hand their requests to [load]. */
object ImageLoaderManager {

    @JvmStatic
    var loader: ImageRequestLoader? = GlideImageLoader

    /** Loads [request] with [loader]; with no loader set it is only logged and dropped. */
    @JvmStatic
    fun load(request: ImageRequestBuilder) {
        val current = loader
        if (current == null) {
            Log.e("IMAGE LOADER MANAGER", "Loader has not been set yet!")
        } else {
            current.load(request)
        }
    }
}
