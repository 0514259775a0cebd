package coffee.fore2.fore.data.model

import android.location.Location
import android.os.Parcelable
import coffee.fore2.fore.utils.FormatUtils
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class AddressModel(
    val id: Int = 0,
    var title: String = "",
    var person: String = "",
    var phone: String = "",
    var street: String = "",
    var notes: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    val distance: Float = 0f,
    var isDefault: Boolean = false,
    val isSaved: Boolean = false,
    val type: AddressType = AddressType.USER
) : Parcelable {
    // Internal state variables to track distance updates
    @IgnoredOnParcel private var hasDistanceUpdate: Boolean = false
    /**
     * Not parcelled, so after unparcelling distanceKm falls back to the constructor distance until
     * updateDistance runs again.
     */
    @IgnoredOnParcel private var distanceMeters: Float = 0f
    /**
     * Computed once at construction from distanceKm; it is refreshed only by updateDistance, never
     * when distance-related fields change later.
     */
    var formattedDistance: String = FormatUtils.formatDistanceKm(distanceKm)
        private set

    /** The address list screen's names: the street line, the notes, and whether it is the chosen card. */
    val address: String get() = street
    val detail: String get() = notes
    /** The place in words (its street address), as the order FAQ names it. */
    val detailLocation: String get() = street
    val isCardSelected: Boolean get() = isDefault

    // Function to calculate distance from the location
    fun distanceFrom(location: Location): Float {
        val distanceResults = FloatArray(1)
        Location.distanceBetween(
            latitude,
            longitude,
            location.latitude,
            location.longitude,
            distanceResults
        )
        return distanceResults[0]
    }

    fun toJson() = JSONObject().apply {
        put("uadd_title", title)
        put("uadd_person", person)
        put("uadd_phone", phone)
        put("uadd_street", street)
        put("uadd_notes", notes)

        // Coordinates are sent as strings, not JSON numbers, so consumers must parse them.
        put("uadd_lat", latitude.toString())
        put("uadd_long", longitude.toString())
    }

    /**
     * Values are in meters and converted to kilometers, e.g. 1500 m gives 1.5.
     */
    val distanceKm get() = (if (hasDistanceUpdate) distanceMeters else distance) / 1000

    fun updateDistance(newLat: Double, newLng: Double) {
        val distanceResults = FloatArray(1)
        // Measures from this address's coordinates to the given point; the result in the array is
        // in meters.
        Location.distanceBetween(latitude, longitude, newLat, newLng, distanceResults)
        distanceMeters = distanceResults[0]
        hasDistanceUpdate = true
        formattedDistance = FormatUtils.formatDistanceKm(distanceKm)
    }
}
