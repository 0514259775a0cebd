package handlers

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * The keyboard "done" action of an input row ([kind] 29): hides the soft keyboard and clears the
 * focus, so the field stops editing.
 */
class ImeActionHandler(
    val kind: Int,
    val keyboardController: SoftwareKeyboardController?,
    val focusManager: FocusManager,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        keyboardController?.hide()
        focusManager.clearFocus()
    }
}
