package coffee.fore2.fore.uiparts

import android.view.View
import android.widget.ImageView
import android.widget.ViewSwitcher
import coffee.fore2.fore.R
import coffee.fore2.fore.imageloader.ImageLoadListener

/**
 * Listens to a product photo's image loaded into the view its switcher shows: once it has loaded,
 * the switcher's other image gets the same picture, so both views of [photo] match.
 */
class ProductDetailPhotoLoadListener(private val photo: View) : ImageLoadListener {
    override fun onImageLoaded(success: Boolean) {
        if (!success) return
        val switcher = photo.findViewById<ViewSwitcher>(R.id.switcher) ?: return
        val shown = switcher.currentView as? ImageView ?: return
        (switcher.nextView as? ImageView)?.setImageDrawable(shown.drawable)
    }
}
