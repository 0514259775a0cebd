package app.callbacks

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads parcelled lists one item at a time, for the creators of models that hold lists.
 */
object ParcelListHelper {

    /**
     * Reads one item with [creator] from [source], appends it to [list] and returns [index]
     * advanced by [step].
     */
    @JvmStatic
    fun <T> readListItem(creator: Parcelable.Creator<T>, source: Parcel, list: MutableList<in T>, index: Int, step: Int): Int {
        list.add(creator.createFromParcel(source))
        return index + step
    }
}
