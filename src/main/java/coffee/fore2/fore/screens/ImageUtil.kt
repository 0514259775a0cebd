package coffee.fore2.fore.screens

import android.widget.ImageView
import coffee.fore2.fore.imageloader.ImageLoaderManager
import coffee.fore2.fore.imageloader.ImageRequestBuilder

/** Loading an image path into a view through the app's image loader. */
object ImageUtil {
    /** Loads the image at [path] (a URL) into [view]. */
    fun decodeImage(view: ImageView, path: String?) {
        ImageLoaderManager.load(ImageRequestBuilder().context(view.context).url(path).into(view))
    }
}
