package permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** The location permission checks of the map screens. */
class PermissionChecker {
    /** Runtime permissions exist from Android 6 (API 23) on. */
    fun needsPermission(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /** Whether fine or coarse location is granted; [requestCode] is the asking screen's id. */
    @Suppress("UNUSED_PARAMETER")
    fun hasPermission(context: Context, requestCode: Int): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /** Asks for location (fine and coarse) unless granted; [requestCode] comes back in the activity's result. */
    fun requestPermission(context: Context, requestCode: Int) {
        val activity = context as? Activity ?: return
        if (hasPermission(context, requestCode)) return
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            requestCode and 0xffff
        )
    }
}
