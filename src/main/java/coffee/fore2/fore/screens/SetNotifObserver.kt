/*
 * Applies LiveData values from the notification settings screen to its views; the kind picks which
 * value type is expected and which views change. Kind 0 takes a settings model, kind 1 takes the
 * push switch state, and any other kind takes a Boolean that swaps the header text for the email
 * switch.
 */
package coffee.fore2.fore.screens

import android.view.View
import androidx.lifecycle.Observer
import app.model.UserNotifSettingModel

class SetNotifObserver(val fragment: SetNotifFragment, val kind: Int) : Observer<Any?> {

    override fun onChanged(obj: Any?) {
        when (kind) {
            0 -> {
                // The cast fails on any other type. Each of the three channels follows one rule: a
                // null flag hides its row, and a value shows the row and sets its switch to that
                // value.
                val userNotifSettingModel = obj as UserNotifSettingModel
                val optEmail = userNotifSettingModel.optEmail
                if (optEmail != null) {
                    val booleanValue = optEmail
                    fragment.emailContainer.visibility = View.VISIBLE
                    fragment.emailSwitchText.setSwitchChecked(booleanValue)
                } else {
                    fragment.emailContainer.visibility = View.GONE
                }
                val optSMS = userNotifSettingModel.optSMS
                if (optSMS != null) {
                    val booleanValue2 = optSMS
                    fragment.smsContainer.visibility = View.VISIBLE
                    fragment.smsSwitchText.setSwitchChecked(booleanValue2)
                } else {
                    fragment.smsContainer.visibility = View.GONE
                }
                val optWA = userNotifSettingModel.optWA
                if (optWA != null) {
                    val booleanValue3 = optWA
                    fragment.waContainer.visibility = View.VISIBLE
                    fragment.waSwitchText.setSwitchChecked(booleanValue3)
                } else {
                    fragment.waContainer.visibility = View.GONE
                }
            }
            1 -> {
                // Only the switch state changes here; no container visibility is touched.
                val booleanValue4 = obj as Boolean
                fragment.pushNotifSwitchText.setSwitchChecked(booleanValue4)
            }
            else -> {
                val booleanValue5 = obj as Boolean
                // True hides the header text and shows the email switch, and false does the
                // reverse, so only one of them is visible.
                if (booleanValue5) {
                    fragment.headerText.visibility = View.GONE
                    fragment.emailSwitchText.setSwitchVisibility(View.VISIBLE)
                } else {
                    fragment.headerText.visibility = View.VISIBLE
                    fragment.emailSwitchText.setSwitchVisibility(View.GONE)
                }
            }
        }
    }
}
