package coffee.fore2.fore.utils

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/** The same point as a map position. */
fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)
