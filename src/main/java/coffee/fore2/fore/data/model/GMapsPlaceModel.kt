/*
 * A picked map place; @Parcelize generates its parceling, including the nullable location.
 */
package coffee.fore2.fore.data.model

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
data class GMapsPlaceModel(
    val location: LatLng?,
    val name: String,
    val formattedAddress: String
) : Parcelable {}
