/*
 * Handles store list search events. Kind 0 dismisses the pending store info sheet and opens store
 * search. Any other kind gets the header search bar after its text changes. Clearing the text
 * reloads delivery or pickup stores for the current order method. Other text marks search as
 * active and fetches matching stores near the user. The result comes back through a
 * VideoStoreCartAction bound to the view model and the keyword.
 */
package coffee.fore2.fore.screens

import app.appsflyer.AnalyticsTracker
import android.location.Location
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.repository.MapRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.uiparts.HeaderBarSearch
import coffee.fore2.fore.uiparts.StoreInfoBottomSheet
import coffee.fore2.fore.viewmodel.VideoStoreCartAction
import io.reactivex.rxjava3.functions.Consumer

class StoreListSearchConsumer(
    val fragment: StoreListNewFragment,
    val kind: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        val item: StoreListNewFragment = fragment
        when (kind) {
            0 -> {
                value as Unit?
                val pending: StoreInfoBottomSheet = item.pendingItem!!
                pending.dismissSheet()
                item.openStoreSearch()
            }
            else -> {
                val headerBarSearch: HeaderBarSearch = value as HeaderBarSearch
                val text: String = headerBarSearch.content
                // Text equal to the stored keyword does nothing, so a repeat emission neither
                // refetches nor logs.
                if (text != item.storeListViewModel.keyword) {
                    val currentLocation: Location? = item.location
                    val orderMethod: OrderMethod = item.orderViewModel.currentOrderMethod()
                    val length: Int = text.length
                    val keywordLive = item.storeListViewModel.isSearching
                    // Empty text resets the keyword and the searching flag, then reloads the plain
                    // list instead of searching.
                    if (length == 0) {
                        item.storeListViewModel.keyword = ""
                        keywordLive.setValue(false)
                        if (orderMethod == OrderMethod.DELIVERY) {
                            item.storeListViewModel.loadDeliveryStores(false)
                        } else {
                            item.storeListViewModel.loadPickupStores(false)
                        }
                    } else {
                        keywordLive.setValue(true)
                        // Without a known location, the search falls back to
                        // MapRepository.defaultLocation.
                        StoreRepository.fetchStores(
                            text,
                            currentLocation ?: MapRepository.defaultLocation,
                            false,
                            null,
                            null,
                            null,
                            VideoStoreCartAction(item.storeListViewModel, text, orderMethod, 1)
                        )
                    }
                    // Only a non-empty keyword is logged. The event name and the parameter key
                    // both come from string resources.
                    if (text.length > 0) {
                        AnalyticsTracker.logEvent(
                            item.getString(2132017329),
                            hashMapOf(Pair(item.getString(2132019655), text))
                        )
                    }
                }
            }
        }
    }
}
