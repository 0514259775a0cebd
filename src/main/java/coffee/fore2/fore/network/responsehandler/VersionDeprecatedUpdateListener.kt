/*
 * Calls IntentHelper.openAppPage with a fixed package name on any click, ignoring the view.
 */
package coffee.fore2.fore.network.responsehandler

import android.view.View
import coffee.fore2.fore.data.repository.IntentHelper

object VersionDeprecatedUpdateListener : (View) -> Unit {
    override fun invoke(view: View) {
        IntentHelper.openAppPage("coffee.fore2.fore")
    }
}
