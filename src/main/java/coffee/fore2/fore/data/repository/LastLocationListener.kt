/*
 * Takes the result of a last-location request and, unless a refresh is forced, stores it and
 * publishes it on MapRepository's location subject. When no cached location exists or forceRefresh
 * is set, it builds a fresh fused location client and asks for a single high-accuracy update,
 * handled by LocationResultCallback.
 */
package coffee.fore2.fore.data.repository

import android.location.Location
import android.os.Looper

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task


class LastLocationListener(val mode: Int, val forceRefresh: Boolean) : OnCompleteListener<Location> {
    override fun onComplete(task: Task<Location>) {
        val location: Location? = task.result
        if (location != null && !forceRefresh) {
            MapRepository.lastLocation = location
            // Make this also available through RxJava
            MapRepository.locationSubject.onNext(location)
        } else {
            // Zero intervals with one update make this a one-shot request that ends after the
            // first fix.
            val locationRequest = LocationRequest().apply {
                setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                setInterval(0L)
                setFastestInterval(0L)
                setNumUpdates(1) // how many location updates should be received
            }
            val activity = MapRepository.activity
            MapRepository.locationProviderClient = LocationServices.getFusedLocationProviderClient(activity)
            MapRepository.locationProviderClient.requestLocationUpdates(
                locationRequest,
                LocationResultCallback(),
                Looper.myLooper()
            )
        }
    }
}
