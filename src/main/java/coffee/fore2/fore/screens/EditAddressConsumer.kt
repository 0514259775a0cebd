/*
 * An Rx consumer for the address editing screen: in mode 0 any emission refreshes the UI, and in
 * other modes the value is cast to a map LatLng.
 */
package coffee.fore2.fore.screens

import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.functions.Consumer

class EditAddressConsumer(
    private val fragment: EditAddressFragment,
    private val mode: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (mode) {
            0 -> {
                fragment.refreshUi()
            }
            else -> {
                // While search has focus, one emission only clears the flag, so the map location
                // stays unchanged.
                if (fragment.isSearchFocused) fragment.isSearchFocused = false else fragment.viewModel.updateLocation(
                    value as LatLng, true
                )
            }
        }
    }
}
