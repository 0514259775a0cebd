package coffee.fore2.fore.utils

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Starts the screen's activity again from its own intent, on a fresh task, so that a new language,
 * country or signed-out state is applied everywhere. Does nothing once the fragment has left its
 * activity.
 */
fun Fragment.restartActivity() {
    val activity = activity ?: return
    val intent = Intent(activity.intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    activity.finish()
    activity.startActivity(intent)
}

@JvmName("restartActivityOf")
fun restartActivity(fragment: Fragment) = fragment.restartActivity()
