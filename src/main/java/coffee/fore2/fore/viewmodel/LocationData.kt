/*
 * Holds a location together with a flag for whether the address should be updated from it.
 */
package coffee.fore2.fore.viewmodel

import android.location.Location

data class LocationData(
    val location: Location,
    val updateAddress: Boolean
)
