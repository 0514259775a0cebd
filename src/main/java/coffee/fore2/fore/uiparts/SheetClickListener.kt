package coffee.fore2.fore.uiparts

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * A tap on the empty part of a bottom sheet ([kind] 1, the product selection sheet's root): the
 * keyboard is hidden and the focused field (the search box) loses focus.
 */
class SheetClickListener(private val sheet: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
        sheet.currentFocus?.clearFocus()
    }
}
