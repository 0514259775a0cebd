package coffee.fore2.fore.utils

import android.widget.ImageView

/**
 * Takes off the grey filter that [setGrayscale] put on, so the image shows its own colours again.
 */
fun ImageView.removeGrayscale() {
    clearColorFilter()
}
