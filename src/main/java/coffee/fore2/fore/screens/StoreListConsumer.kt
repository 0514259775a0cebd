/*
 * Handles two Rx streams of the store list screen, chosen by actionType: 0 for a store id,
 * anything else for a location.
 */
package coffee.fore2.fore.screens

import android.location.Location
import io.reactivex.rxjava3.functions.Consumer

class StoreListConsumer(
    val fragment: StoreListNewFragment,
    val actionType: Int,
) : Consumer<Any> {
    override fun accept(o: Any) {
        when(actionType) {
            0 -> {
                val intValue = o as Int
                // Re-emitting the current store id reopens the location dialog. A new id is stored
                // before changeStore(false) runs.
                if (fragment.storeId == intValue) {
                    fragment.showLocationDialog()
                } else {
                    fragment.storeId = intValue
                    fragment.changeStore(false)
                }
            }

            else -> {
                (o as Location?)?.let {
                    if (fragment.query == "requestLocationForStoreMap") {
                        fragment.openStoreSearch()
                    }
                    fragment.query = ""
                }
            }
        }
    }
}
