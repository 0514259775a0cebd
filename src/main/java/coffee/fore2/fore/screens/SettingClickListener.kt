/*
 * Handles clicks in the settings screen's confirm dialog. Variant 0 closes the dialog and tells
 * the fragment it was dismissed. Any other variant disables the dialog's buttons and starts a
 * language change, and a CallbackTask built with the dialog and fragment runs when that change
 * completes.
 */
package coffee.fore2.fore.screens

import android.view.View
import coffee.fore2.fore.uiparts.ConfirmDialog
import app.callbacks.CallbackTask

class SettingClickListener(
    val dialog: ConfirmDialog,
    val fragment: SettingFragment,
    val variant: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (variant) {
            0 -> {
                dialog.closeDialog()
                fragment.onDialogDismissed()
            }
            else -> {
                // The buttons are disabled before the asynchronous change starts, so they cannot
                // be pressed again while it runs.
                dialog.setButtonsEnabled(false)
                fragment.settingViewModel.changeLanguage { CallbackTask(26, dialog, fragment).invoke() }
            }
        }
    }
}
