/*
 * Wraps the two ActivityCompat calls used for the fine location permission request.
 */
package coffee.fore2.fore.data.repository

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat

/**
 * The system permission calls PermissionHelper makes for the location permission.
 */
internal object ViewShower {

    /**
     * Asks about ACCESS_FINE_LOCATION only, whatever permissions were requested.
     */
    fun shouldShowRationale(activity: Activity): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)

    fun requestPermissions(activity: Activity, permissions: Array<String>) {
        // The result reaches the activity with request code 1.
        ActivityCompat.requestPermissions(activity, permissions, 1)
    }
}
