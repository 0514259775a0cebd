/*
 * Copies a push token from a broadcast's EXTRA_TEXT extra into the API client's header store as
 * the push-token header.
 */
package coffee.fore2.fore

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import coffee.fore2.fore.network.EndpointManager
import com.google.firebase.messaging.HeaderStore

class FcmNewTokenReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Returns quietly when EndpointManager.apiClient is null or its client is not an n_2.
        val engine = EndpointManager.apiClient ?: return
        val manager = engine.headers as HeaderStore? ?: return
        // A missing intent or extra becomes the empty string, which the check below skips, so any
        // existing header is left unchanged.
        val token = intent?.getStringExtra(Intent.EXTRA_TEXT) ?: ""

        if (token.isNotEmpty()) {
            manager.setHeader("push-token", token)
        }
    }
}
