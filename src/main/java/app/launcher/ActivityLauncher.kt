package app.launcher

import android.app.Activity
import android.content.Intent

/** Starts activities again. */
object ActivityLauncher {

    /**
     * Starts [activity] again from its own intent, on a fresh task, so that changed settings are
     * applied everywhere.
     */
    @JvmStatic
    fun restart(activity: Activity) {
        val intent = Intent(activity.intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.finish()
        activity.startActivity(intent)
    }
}
