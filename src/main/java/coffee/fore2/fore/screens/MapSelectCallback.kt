/*
 * Passes a string to the map view model: mode 0 treats it as a search keyword, and any other mode
 * treats it as a place ID and then runs the fragment's mapping.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.utils.mapping
import kotlin.jvm.functions.Function1

class MapSelectCallback(
    val fragment: MapSelectFragment,
    val mode: Int,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        when (mode) {
            0 -> {
                p1.apply {
                    fragment.mapViewModel.searchMap(keyword = this@apply)
                }
            }

            else -> {
                p1.apply {
                    fragment.mapViewModel.callback(placeId = this@apply)
                    fragment.mapping()
                }
            }
        }
    }
}
