package colors

import android.content.res.Resources
import androidx.annotation.ColorRes

/** The colour as an ARGB int, resolved without a theme. */
fun Resources.getColorCompat(@ColorRes id: Int): Int = ColorResources.getColor(this, id)
