package coffee.fore2.fore.utils

import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.fragment.app.Fragment

/**
 * Small view helpers the screens share: the soft keyboard and focus of a screen, and the test tag
 * of a composable.
 */
object ViewUtils {

    /** Hides the soft keyboard shown for the fragment's window, if any. */
    @JvmStatic
    fun hideKeyboard(fragment: Fragment) {
        val view = fragment.view ?: fragment.activity?.currentFocus ?: return
        val inputMethodManager =
            view.context.getSystemService(InputMethodManager::class.java) ?: return
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Takes the focus away from the view that holds it in the fragment's activity. */
    @JvmStatic
    fun clearFocus(fragment: Fragment) {
        fragment.activity?.currentFocus?.clearFocus()
    }

    /** The modifier with the tag that UI tests find the composable by. */
    @JvmStatic
    fun tagged(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)
}

/** This text, then [separator], then [other] ("Brand" + " " + "Model"). */
fun String.concatStrings(separator: String, other: String): String = this + separator + other
