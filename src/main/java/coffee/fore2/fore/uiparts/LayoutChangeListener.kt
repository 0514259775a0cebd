/*
 * Handles global layout passes in one of two ways chosen by type, casting subject and client to
 * what that way needs. Type 0 judges from the visible window frame whether the soft keyboard is
 * shown and, when it is hidden, takes focus off a product sheet's search bar; any other type
 * removes subject as a draw listener from client's view tree.
 */
package coffee.fore2.fore.uiparts

import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout

class LayoutChangeListener(private val subject: Any, private val client: KeyEvent.Callback, private val type: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (type) {
            0 -> {
                val rect = Rect()
                // Here subject must be a ConstraintLayout and client a ProductSelectionSheet, or
                // the casts throw ClassCastException.
                val constraintLayout = subject as ConstraintLayout
                constraintLayout.getWindowVisibleDisplayFrame(rect)
                val screenHeight = constraintLayout.height
                val keypadHeight = screenHeight - rect.bottom
                // A gap of at most 15% of the layout height counts as no keyboard: with height
                // 2000 and a frame bottom of 1900 the gap is 100, under 300, so focus is cleared,
                // while a bottom of 1200 gives 800 and leaves focus alone.
                if (keypadHeight <= screenHeight * 0.15) {
                    // Keyboard hidden
                    val productSelectionSheet = client as ProductSelectionSheet
                    val searchBar = productSelectionSheet.searchBar
                    if (searchBar.editText.isFocused) {
                        searchBar.clearFocus()
                    }
                }
            }
            else -> {
                val i = subject as com.google.firebase.perf.util.FirstDrawDoneListener
                val viewTreeObserver = (client as View).viewTreeObserver
                viewTreeObserver.removeOnDrawListener(i)
            }
        }
    }
}
