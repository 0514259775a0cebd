/*
 * Click handler that reports a notification switch's current checked state to the fragment. The
 * key and switch are chosen by index: 0 is email, 1 is sms, 2 is wa, and any other index is
 * pushNotif.
 */
package coffee.fore2.fore.screens

import android.view.View

class SetNotifSwitchClickHandler(val fragment: SetNotifFragment, val index: Int) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (index) {
            0 -> {
                fragment.onSwitchChanged("email", fragment.emailSwitchText.switchView.isChecked)

            }

            1 -> {
                fragment.onSwitchChanged("sms", fragment.smsSwitchText.switchView.isChecked)
            }

            2 -> {
                fragment.onSwitchChanged("wa", fragment.waSwitchText.switchView.isChecked)
            }

            else -> {
                fragment.onSwitchChanged(
                    "pushNotif",
                    fragment.pushNotifSwitchText.switchView.isChecked
                )

            }
        }

    }
}
