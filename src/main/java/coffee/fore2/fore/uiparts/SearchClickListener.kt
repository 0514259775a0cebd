/*
 * Switches a HeaderBarSearch between its content and search layouts, or reports a map click,
 * according to the which code fixed at construction.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import coffee.fore2.fore.utils.showKeyboard

class SearchClickListener(private val client: HeaderBarSearch, private val which: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (which) {
            // Shows the content layout and brings up the keyboard on the search input; INVISIBLE
            // keeps the search layout's space in the layout.
            0 -> {
                val view = client
                view.contentLayout.visibility = View.VISIBLE
                view.searchLayout.visibility = View.INVISIBLE
                view.searchInput.showKeyboard()
            }
            // Restores the search layout and resets the input: its text is emptied, focus cleared
            // and the soft keyboard hidden from its window, with the safe call skipping that step
            // if no InputMethodManager comes back.
            1 -> {
                val view = client
                view.contentLayout.visibility = View.INVISIBLE
                view.searchLayout.visibility = View.VISIBLE
                val searchInput = view.searchInput
                searchInput.setText("")
                searchInput.clearFocus()
                (searchInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                    ?.hideSoftInputFromWindow(searchInput.windowToken, 0)
            }
            else -> {
                // Any which other than 0 or 1 lands here and emits Unit to the subscribers of
                // mapClickedSubject.
                client.mapClickedSubject.onNext(Unit)
            }
        }
    }
}
