/*
 * Click handler that dismisses the no-connection modal only once the network is available;
 * otherwise the tap does nothing.
 */
package coffee.fore2.fore.utils

import android.view.View

class ModalNoConnectionClickListener(private val networkCallbackManager: NetworkCallbackManager): (View) -> Unit {
    override fun invoke(it: View) {
        if (networkCallbackManager.isNetworkAvailable()) networkCallbackManager.modalNoConnection.dismiss()
    }
}
