/*
 * Closes a DetailsDialog's sheet when invoked; every kind, including values outside 0 to 4, takes
 * the same path, and the argument is ignored.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.uiparts.DetailsDialog

class DialogDismissAction2(val dialog: DetailsDialog, val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> dialog.dismissSheet()
            1 -> dialog.dismissSheet()
            2 -> dialog.dismissSheet()
            3 -> dialog.dismissSheet()
            4 -> dialog.dismissSheet()
            else -> dialog.dismissSheet()
        }
    }
}
