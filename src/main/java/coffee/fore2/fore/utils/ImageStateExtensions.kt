package coffee.fore2.fore.utils

import android.widget.ImageView

/** Shows the image in its own colours (an open store). */
fun ImageView.enable() = removeGrayscale()

/** Greys the image out (a closed store). */
fun ImageView.disable() = setGrayscale()
