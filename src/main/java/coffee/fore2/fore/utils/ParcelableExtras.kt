package coffee.fore2.fore.utils

import android.os.Bundle
import androidx.core.os.BundleCompat

/** Reads parcelable fragment arguments the same way on every Android version. */
object ParcelableExtras {

    /** The [clazz] value stored under [key] in [bundle], or null when there is none. */
    @JvmStatic
    fun <T> getParcelableCompat(bundle: Bundle?, key: String, clazz: Class<T>): T? =
        bundle?.let { BundleCompat.getParcelable(it, key, clazz) }
}
