@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package coffee.fore2.fore.utils

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/** The same point as a map position. */
fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)

/** The same point as a location (no provider). */
fun LatLng.toLocation(): Location = Location("").also {
    it.latitude = latitude
    it.longitude = longitude
}

/** The street part of a geocoded address: street and number, else the first address line. */
fun android.location.Address.getStreetName(): String =
    thoroughfare?.let { street -> listOfNotNull(street, subThoroughfare).joinToString(" ") }
        ?: getAddressLine(0).orEmpty()

@JvmName("getStreetNameOf")
fun getStreetName(address: android.location.Address): String = address.getStreetName()
