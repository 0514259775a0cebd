package coffee.fore2.fore.utils

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment

/**
 * Focuses this view and opens the soft keyboard for it.
 */
fun View.showKeyboard() {
    requestFocus()
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun showKeyboard(view: View) = view.showKeyboard()

/**
 * Makes the field editable or read only; a read only field takes no focus, so no keyboard opens.
 */
fun EditText.setEditTextEnabled(enabled: Boolean) {
    isEnabled = enabled
    isFocusable = enabled
    isFocusableInTouchMode = enabled
    isCursorVisible = enabled
}

fun setEditTextEnabled(editText: EditText, enabled: Boolean) = editText.setEditTextEnabled(enabled)

/**
 * The string resource, or an empty string while the fragment has no context.
 */
fun Fragment.getStringOrEmpty(resId: Int): String = context?.getString(resId).orEmpty()

/**
 * The parcelable stored under [key], read the same way on every Android version.
 */
inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    BundleCompat.getParcelable(this, key, T::class.java)
