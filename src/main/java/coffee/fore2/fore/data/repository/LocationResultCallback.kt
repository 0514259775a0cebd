/*
 * Receives fresh location updates, stores the newest in MapRepository.lastLocation and publishes
 * it on locationSubject.
 */
package coffee.fore2.fore.data.repository

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class LocationResultCallback : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        val location = locationResult.lastLocation
        // lastLocation is overwritten even with null; only non-null values are emitted.
        MapRepository.lastLocation = location
        if (location != null) {
            MapRepository.locationSubject.onNext(location)
        }
    }
}
