/*
 * Checks and requests runtime permissions, mostly location, through the MainActivity held in
 * activity. activity and preferences are lateinit and must be assigned before any method that uses
 * them, or Kotlin throws UninitializedPropertyAccessException. The subjects give callers streams
 * of permission answers.
 */
package coffee.fore2.fore.data.repository


import android.Manifest
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import coffee.fore2.fore.MainActivity
import coffee.fore2.fore.data.model.PermissionType
import androidx.core.content.ContextCompat
import app.model.PermissionModel
import io.reactivex.rxjava3.subjects.PublishSubject
import androidx.core.app.NotificationManagerCompat

object PermissionHelper {
    lateinit var activity: MainActivity
    /**
     * Read by shouldShowRationale, where 0 always yields true.
     */
    var permissionRequestCount = 0

    lateinit var preferences: SharedPreferences

    /**
     * Both location permissions map to the same LOCATION type.
     */
    @JvmField val permissionTypes = mapOf(
        Manifest.permission.ACCESS_COARSE_LOCATION to PermissionType.LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION to PermissionType.LOCATION,
        Manifest.permission.READ_CONTACTS to PermissionType.CONTACT,
        Manifest.permission.CAMERA to PermissionType.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE to PermissionType.READ_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE to PermissionType.WRITE_STORAGE
    )

    /**
     * Insertion-ordered, so the results iterate in the order they were stored.
     */
    val permissionResults = LinkedHashMap<String, Boolean>()
    val permissionSubject: PublishSubject<PermissionModel> = PublishSubject.create()
    val permissionStatusSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Returns false below Marshmallow or when any location permission is held. Otherwise it
     * returns true while permissionRequestCount is 0 and defers to ViewShower after that.
     */
    @JvmStatic fun shouldShowRationale(): Boolean {
        // Only relevant on Marshmallow or later while no location permission is granted
        if (isMarshmallowOrLater() && !hasAnyLocationPermission()) {
            return if (permissionRequestCount == 0 || !isMarshmallowOrLater()) {
                true
            } else {
                ViewShower.shouldShowRationale(activity)
            }
        }
        return false
    }

    fun isMarshmallowOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    fun isPermissionGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun areNotificationsEnabled(): Boolean {
        val manager = NotificationManagerCompat.from(activity)

        return manager.areNotificationsEnabled()
    }

    /**
     * From Android 12 on it asks for coarse and fine location together through ViewShower. Below
     * that it asks only for fine location, with request code 1, through the activity.
     */
    @JvmStatic fun requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val permissionsToRequest = listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )

            if (isMarshmallowOrLater()) {
                ViewShower.requestPermissions(activity, permissionsToRequest.toTypedArray())
            }
        } else {
            requestPermission(1, Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * Activity.requestPermissions exists only from API 23, so older devices skip the request.
     */
    fun requestPermission(requestCode: Int, permission: String) {
        if (!isMarshmallowOrLater()) {
            return
        }

        activity.requestPermissions(arrayOf(permission), requestCode)
    }

    /**
     * From Android 12 on both permissions are required, since users may grant coarse only.
     */
    fun hasLocationPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) &&
                    isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION))
        } else {
            isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    fun hasAnyLocationPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) ||
                    isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION))
        } else {
            isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    fun hasPermission(permission: String): Boolean = isPermissionGranted(permission)

    fun isGranted(permission: String): Boolean = isPermissionGranted(permission)

    /** Whether the app may use the device's location (fine and coarse). */
    fun hasPermission(): Boolean = hasLocationPermission()

    /**
     * It uses "any", unlike hasPermission(): on Android 12+ with only coarse granted, this is true
     * while hasPermission() is false.
     */
    val isPermissionEnabled: Boolean get() = hasAnyLocationPermission()

    /** Whether location is switched on in the device settings. */
    val isLocationEnabled: Boolean get() = MapRepository.isLocationEnabled()

    /** Each answer to a permission request: whether everything asked for was granted. */
    val statusSubject: PublishSubject<Boolean> get() = permissionStatusSubject

    /** Asks for the location permission (the fragment's screen stays as it is). */
    fun handleLocationPermission(fragment: androidx.fragment.app.Fragment) = requestLocationPermission()

    /** Opens the device's location settings, where location can be switched on. */
    fun openDeviceLocationSettings(fragment: androidx.fragment.app.Fragment) {
        // Fragment.startActivity throws IllegalStateException when the fragment is not attached.
        fragment.startActivity(android.content.Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
