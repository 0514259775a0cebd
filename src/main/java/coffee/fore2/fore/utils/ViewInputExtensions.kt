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

@JvmName("showKeyboardOf")
fun showKeyboard(view: View): Unit = view.showKeyboard()

/**
 * Makes the field editable or read only; a read only field takes no focus, so no keyboard opens.
 */
fun EditText.setEditTextEnabled(enabled: Boolean) {
    isEnabled = enabled
    isFocusable = enabled
    isFocusableInTouchMode = enabled
    isCursorVisible = enabled
}

@JvmName("setEditTextEnabledOf")
fun setEditTextEnabled(editText: EditText, enabled: Boolean): Unit = editText.setEditTextEnabled(enabled)

/**
 * The string resource, or an empty string while the fragment has no context.
 */
fun Fragment.getStringOrEmpty(resId: Int): String = context?.getString(resId).orEmpty()

/**
 * The parcelable stored under [key], read the same way on every Android version.
 */
inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    BundleCompat.getParcelable(this, key, T::class.java)

/**
 * Sets [filter] on the field in place of any filter of the same class, keeping the others, so
 * setting a filter up again does not stack a second copy.
 */
fun EditText.replaceFilterOfSameType(filter: android.text.InputFilter) {
    filters = filters.filterNot { it.javaClass == filter.javaClass }.toTypedArray() + filter
}

@JvmName("replaceFilterOfSameTypeOf")
fun replaceFilterOfSameType(editText: EditText, filter: android.text.InputFilter): Unit =
    editText.replaceFilterOfSameType(filter)

// Fragment.restartActivity() and restartActivity(fragment) stand in ActivityRestart.kt.
