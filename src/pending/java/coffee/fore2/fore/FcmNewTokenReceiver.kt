package coffee.fore2.fore

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bumptech.glide.f_2
import com.google.firebase.messaging.n_2

class FcmNewTokenReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Returns quietly when f_2.e is null or its client is not an n_2.
        val engine = f_2.e ?: return
        val manager = engine.client as n_2? ?: return
        val token = intent?.getStringExtra(Intent.EXTRA_TEXT) ?: ""

        // A missing extra becomes empty and is never forwarded.
        if (token.isNotEmpty()) {
            manager.I("push-token", token)
        }
    }
}
