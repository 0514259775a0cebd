/*
 * Keeps the app's location state in one singleton: the last known Location, a subject that
 * publishes new fixes, and the place-search session token. requestLastLocation starts an
 * asynchronous chain through LastLocationListener and possibly LocationResultCallback, which write
 * lastLocation and emit on locationSubject; fetchAddress reverse-geocodes that stored location off
 * the main thread. Place autocomplete and place details go to backend endpoints as GET requests
 * that share the session token. activity and context must be set before the location and geocoding
 * calls run.
 */
package coffee.fore2.fore.data.repository

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import coffee.fore2.fore.MainActivity
import coffee.fore2.fore.utils.toLatLng
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.EndpointManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import callbacks.AddressSelectionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.handlers.ResponseListener
import coffee.fore2.fore.data.repository.RepositoryLoginObserver
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.IOException

object MapRepository {
    /**
     * Must be set before requestLastLocation, which registers its listener against this activity,
     * and LastLocationListener builds a new client from it.
     */
    lateinit var activity: MainActivity
    lateinit var context: Context
    /**
     * Created on the first autocomplete call and then reused, also by fetchPlaceDetails, which
     * sends its toString form.
     */
    var sessionToken: AutocompleteSessionToken? = null
    /**
     * Must be initialized before the first requestLastLocation; LastLocationListener replaces it
     * when it makes a fresh request.
     */
    lateinit var locationProviderClient: FusedLocationProviderClient
    var lastLocation: Location? = null
    /**
     * A PublishSubject gives subscribers only locations emitted after they subscribe; read
     * lastLocation for the current value.
     */
    val locationSubject = PublishSubject.create<Location>()

    /**
     * Runs once on first access to the object, wiring permission events through
     * RepositoryLoginObserver's filters and handlers.
     */
    init {
        mutableListOf<Any>()
        PermissionHelper.permissionSubject.filter(RepositoryLoginObserver.testerForSpinner)
            .subscribe(
                RepositoryLoginObserver.pinStatusResetter,
                RepositoryLoginObserver.defaultErrorConsumer
            )
        PermissionHelper.permissionStatusSubject.filter(RepositoryLoginObserver.subscriptionStatusHandler)
            .subscribe(
                RepositoryLoginObserver.loginPaymentHandler,
                RepositoryLoginObserver.defaultErrorConsumer
            )
    }

    fun isLocationEnabled(): Boolean =
        (ContextCompat.getSystemService(context, LocationManager::class.java) as LocationManager).let {
            // True when either the GPS or the network provider is on.
            arrayOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).any(it::isProviderEnabled)
        }

    fun requestLastLocation(forceRefresh: Boolean) {
        // Without permission or with both providers off, nothing is requested and nothing is
        // emitted.
        if (PermissionHelper.hasAnyLocationPermission() && isLocationEnabled()) {
            locationProviderClient.lastLocation.addOnCompleteListener(
                activity,
                LastLocationListener(0, forceRefresh)
            )
        }
    }

    /**
     * Returns null at once when no location is stored yet.
     */
    suspend fun fetchAddress(): Address? =
        lastLocation?.let {
            withContext(Dispatchers.Default) {
                fetchAddress(it)
            }
        }

    /** The device's last known location (null until one comes), under the names the screens use. */
    val currentLocation: Location? get() = lastLocation
    val myLastLocation: Location? get() = lastLocation
    val lastKnownLocation: Location? get() = lastLocation

    /** Asks for the device's location again; the answer goes to [locationSubject]. */
    fun refreshLocation(forceRefresh: Boolean) = requestLastLocation(forceRefresh)
    fun updateLocation(forceRefresh: Boolean) = requestLastLocation(forceRefresh)

    fun isLocationServiceOn(): Boolean = isLocationEnabled()

    /**
     * Where store searches start from when the device's location is unknown: nowhere, so the
     * store list comes unsorted by distance.
     */
    val defaultLocation: Location? = null

    fun searchPlaces(
        locationName: String,
        location: Location?,
        onSuccess: (Map<String, Any>) -> Unit,
        onFailure: ((e: Map<String, Any>) -> Unit)?
    ) = autocomplete(locationName, location, onSuccess, onFailure)

    fun fetchPlaceDetail(placeId: String, onSuccess: AddressSelectionHandler) = fetchPlaceDetails(placeId, onSuccess)

    fun hasLocationPermission(): Boolean = PermissionHelper.hasAnyLocationPermission()

    /** Whether the location permission was asked already (its answer is known). */
    fun isLocationAsked(): Boolean =
        PermissionHelper.permissionResults.containsKey(android.Manifest.permission.ACCESS_FINE_LOCATION)

    /** The address of the last known location, or null when there is none yet. */
    suspend fun fetchCurrentAddress(): Address? = fetchAddress()

    suspend fun fetchAddress(location: Location): Address? =
        withContext(Dispatchers.Default) {
            try {
                // Asks for at most one result; an empty or null list and an IOException both give
                // null.
                Geocoder(context).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
            } catch (e: IOException) {
                null
            }
        }

    fun autocomplete(locationName: String, location: Location?, onSuccess: (Map<String, Any>) -> Unit, onFailure: ((e: Map<String, Any>) -> Unit)?) {
        if (sessionToken == null) sessionToken = AutocompleteSessionToken.newInstance()
        val origin: LatLng
        if (location != null) {
            location.toLatLng().apply {
                origin = this
            }
        } else {
            // With no location the request is centered at latitude 0, longitude 0.
            origin = LatLng(0.0, 0.0)
        }
        // Sends the query with the origin, a location bias circle of 3,000,000 meters around it, a
        // country filter of ID and the session token.
        origin.apply {
            sessionToken.toString().let { token ->
                mapOf(
                    "input" to locationName,
                    "origin" to "$latitude,$longitude",
                    "location_bias" to "circle:3000000.0@$latitude,$longitude",
                    "components" to "country:ID",
                    "sessiontoken" to token
                ).run {
                    PlaceAndSubscriptionHandler(2, onSuccess, onFailure).let { successCall ->
                        this to ResponseListener(successCall)
                    }.apply {
                        // When EndpointManager.apiClient is null the request is never sent, so
                        // neither callback runs.
                        ApiRequestFactory.get("google_maps/autocomplete", this.first).let { request ->
                            request.setListener(second)
                            EndpointManager.apiClient?.enqueue(request)
                        }
                    }
                }
            }
        }

    }

    fun fetchPlaceDetails(placeId: String, onSuccess: AddressSelectionHandler) {
        // Uses the same session token as autocomplete, so a details lookup after a search sends
        // the token that search created.
        sessionToken.toString().apply {
            RepositoryResponseHandler(
                onSuccess, 2
            ).let { successCall ->
                mapOf(
                    "place_id" to placeId,
                    "session_token" to this
                ).run {
                    this to ResponseListener(successCall)
                }
            }.apply {
                // As in autocomplete, nothing is sent when apiClient is null.
                ApiRequestFactory.get("google_maps/place", this.first).let { request ->
                    request.setListener(second)
                    EndpointManager.apiClient?.enqueue(request)
                }
            }
        }
    }
}
