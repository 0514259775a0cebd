package coffee.fore2.fore.screens

import android.view.View
import coffee.fore2.fore.uiparts.SubscriptionConfirmDialog2

/**
 * Dialog click handler usable as a View callback; action selects how the dialog closes.
 */
class DialogClickListener3(val dialog: SubscriptionConfirmDialog2, val action: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        // Action 0 dismisses the dialog; any other action closes the sheet
        when (action) {
            0 -> dialog.dismiss()
            // Action 1 matches the else branch.
            1 -> dialog.dismissSheet()
            else -> dialog.dismissSheet()
        }
    }

}
