package coffee.fore2.fore.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Hides the soft keyboard of the screen, whichever of its views has it.
 */
fun Fragment.hideFragmentKeyboard() {
    val view = view ?: return
    val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideKeyboardOf")
fun hideFragmentKeyboard(fragment: Fragment) = fragment.hideFragmentKeyboard()

/** Hides the soft keyboard that [view]'s window shows. */
fun hideKeyboard(context: Context, view: android.view.View) {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(view.windowToken, 0)
}
