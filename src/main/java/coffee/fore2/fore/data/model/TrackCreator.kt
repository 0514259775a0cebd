/*
 * Rebuilds an OrderModel.Track from a Parcel as an int, a string and a Serializable Calendar. The
 * cast throws if the Calendar value is null.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import coffee.fore2.fore.data.model.OrderModel.Track
import java.util.Calendar

class TrackCreator : Parcelable.Creator<Track> {
    override fun createFromParcel(parcel: Parcel): Track = Track(
        parcel.readInt(),
        parcel.readString(),
        parcel.readSerializable() as Calendar
    )

    override fun newArray(size: Int): Array<Track?> = arrayOfNulls(size)

}
