package prompts

import android.Manifest
import android.content.Context
import android.os.Build
import coffee.fore2.fore.data.repository.PermissionHelper

/**
 * A permission request a screen offers at most once a day: [kind] 1 asks for the location, 2 for
 * push notifications. The time it was last shown on a screen is kept in the "fore-token"
 * preferences under [prefix] + the screen's id (the keys the developer shortcut clears).
 */
class PermissionPrompt(private val kind: Int, private val prefix: String) {

    /** The location prompt under its own key prefix. */
    constructor(prefix: String) : this(1, prefix)

    constructor(kind: Int) : this(
        kind,
        if (kind == 2) "RequestPushNotifLastShowTime_" else "RequestLocationLastShowTime_"
    )

    /** Whether the permission this prompt asks for is still missing. */
    fun shouldShow(): Boolean = when (kind) {
        2 -> !PermissionHelper.areNotificationsEnabled()
        else -> !PermissionHelper.hasAnyLocationPermission()
    }

    /** Whether the prompt may be shown on screen [screenId] now: never shown there, or a day ago. */
    fun isDue(context: Context, screenId: Int): Boolean {
        val last = prefs(context).getLong(prefix + screenId, 0L)
        return System.currentTimeMillis() - last >= ONE_DAY_MILLIS
    }

    /** Shows the prompt on screen [screenId]: records the time and asks for the permission. */
    fun show(context: Context, screenId: Int) {
        prefs(context).edit().putLong(prefix + screenId, System.currentTimeMillis()).apply()
        if (kind == 2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionHelper.requestPermission(4, Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            PermissionHelper.requestLocationPermission()
        }
    }

    private fun prefs(context: Context) = context.getSharedPreferences("fore-token", Context.MODE_PRIVATE)

    private companion object {
        const val ONE_DAY_MILLIS = 24L * 60 * 60 * 1000
    }
}
