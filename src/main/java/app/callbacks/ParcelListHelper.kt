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
    fun <T> readListItem(creator: Parcelable.Creator<*>, source: Parcel, list: MutableList<T>, index: Int, step: Int): Int {
        // The shared model creators are typed Creator<Any?>; the item is of the list's type.
        @Suppress("UNCHECKED_CAST")
        list.add(creator.createFromParcel(source) as T)
        return index + step
    }
}
