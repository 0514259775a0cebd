package coffee.fore2.fore.utils

import coffee.fore2.fore.MainActivity
import coffee.fore2.fore.screens.AppUtils
import coffee.fore2.fore.uiparts.ConnectionInfoDialog

/**
 * The activity's watch on the network: [modalNoConnection] is its "No Connection" sheet, and
 * [isNetworkAvailable] tells whether a network that reaches the internet is up now.
 */
class NetworkCallbackManager(private val activity: MainActivity) {
    val modalNoConnection = ConnectionInfoDialog(activity)

    fun isNetworkAvailable(): Boolean = AppUtils.checkInternetConnection(activity)
}
