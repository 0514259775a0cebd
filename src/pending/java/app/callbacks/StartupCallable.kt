/*
 * A Callable whose result depends on kind: kind 0 copies the firstTimeRequest preference, which
 * defaults to true, into a static CacheHolder field and returns null, and every other kind returns
 * the a field of the advertising-ID info.
 */
package app.callbacks

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException
import java.util.concurrent.Callable

class StartupCallable(@JvmField val context: Context, @JvmField val kind: Int) : Callable<Any?> {
    @Throws(
        GooglePlayServicesNotAvailableException::class,
        GooglePlayServicesRepairableException::class,
        IOException::class
    )
    override fun call(): Any? {
        when (kind) {
            0 -> {
                CacheHolder.firstTimeRequest = AddressController.getPreferences(context)
                    .getBoolean("firstTimeRequest", true)
                return null
            }

            else -> {
                // This Play services call blocks, so call() must not run on the main thread, and
                // its declared exceptions propagate to the caller.
                val it = AdvertisingIdClient.getAdvertisingIdInfo(context)
                return it.a
            }
        }
    }

}
