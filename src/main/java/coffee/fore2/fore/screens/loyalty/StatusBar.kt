package coffee.fore2.fore.screens.loyalty

import android.graphics.Color
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment

/**
 * Gives the screen the app's status bar: transparent, with dark icons over the screen's own
 * header. Does nothing before the fragment has an activity.
 */
fun Fragment.setupStatusBar() {
    val window = activity?.window ?: return
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    window.statusBarColor = Color.TRANSPARENT
}
