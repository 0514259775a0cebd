package actions

import android.os.Handler
import android.os.Looper

/** Runs [action] on the main thread after the current work (posted to the main looper). */
fun postAction(action: Runnable) {
    Handler(Looper.getMainLooper()).post(action)
}
