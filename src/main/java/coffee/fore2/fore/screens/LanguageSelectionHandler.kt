/*
 * Handles clicks on the language selection screen. Mode 0 is the back click: if the view model
 * reports a changed language, it shows a confirmation dialog that is built once and cached on the
 * fragment; otherwise it navigates up. Any other mode treats the argument as a language string and
 * repopulates the list with it.
 */
package coffee.fore2.fore.screens

import android.util.TypedValue
import android.view.View
import coffee.fore2.fore.uiparts.ConfirmDialog
import coffee.fore2.fore.utils.navigateUp

class LanguageSelectionHandler(
    val fragment: LanguageSelectionFragment,
    val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> { // back click
                p1 as View
                if (fragment.viewModel.hasLanguageChanged()) {
                    // The dialog is built only on the first back click with a change and reused
                    // afterwards, so its texts and listeners are set once.
                    if (fragment.dialog == null) {
                        fragment.dialog = ConfirmDialog(fragment.requireContext()).apply {
                            setTitleText(fragment.getString(2132020471))
                            setSubtitleText(fragment.getString(2132020468))
                            setPrimaryText(fragment.getString(2132020470))
                            setSecondaryText(fragment.getString(2132020469))
                            // getDimension already returns pixels, so the size is applied as
                            // COMPLEX_UNIT_PX to avoid scaling it a second time.
                            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                fragment.resources.getDimension(2131165303))
                            setPrimaryClickListener(DialogClickListener2(this, 1))
                            setSecondaryClickListener(ViewActionHandler(12, this, fragment))
                        }
                    }
                    fragment.dialog?.show()
                } else {
                    navigateUp(fragment)
                }
            }
            else -> { // on language click
                // A non-String argument throws here.
                val language = p1 as String
                fragment.populateList(language)

            }
        }
    }
}
