/*
 * Reacts to store list events. Kind 0 follows a selection result by copying the repository's
 * selected store id into the view model. Any other kind opens store search when a location
 * permission is held, and otherwise asks for one.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.viewmodel.SelectResult
import io.reactivex.rxjava3.functions.Consumer

class StoreListLocationObserver(
    val fragment: StoreListNewFragment,
    val kind: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        val item: StoreListNewFragment = fragment
        when (kind) {
            0 -> {
                value as SelectResult?
                item.storeListViewModel.selectedStoreId.setValue(StoreRepository.selectedStoreId)
            }
            else -> {
                value as Unit
                // Any location permission, coarse or fine, is enough to go straight to search.
                if (PermissionHelper.hasAnyLocationPermission()) {
                    item.openStoreSearch()
                } else {
                    // The query is set whether or not a context exists. The permission request
                    // only goes out while the fragment has a context.
                    item.query = "requestLocationForStoreMap"
                    val context = item.context
                    if (context != null) {
                        PermissionHelper.requestLocationPermission()
                    }
                }
            }
        }
    }
}
