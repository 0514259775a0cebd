package coffee.fore2.fore.network.responsehandler

import android.view.View
import coffee.fore2.fore.data.repository.IntentHelper as AppStoreHelper

/**
 * Update button for the deprecated version notice; opens this app's store page.
 */
object VersionDeprecatedUpdateListener : (View) -> Unit {
    override fun invoke(view: View) {
        AppStoreHelper.openAppPage("coffee.fore2.fore")
    }
}
