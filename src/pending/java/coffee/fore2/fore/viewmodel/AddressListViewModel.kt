package coffee.fore2.fore.viewmodel

import androidx.lifecycle.K_2
import androidx.lifecycle.ViewModel
import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.screens.SearchResult
import app.callbacks.DateUtils

/**
 * Holds the saved-address list, its deliverable subset and search results.
 */
class AddressListViewModel: ViewModel() {

    enum class ViewMode {
        LIST, SEARCH
    }

    val viewMode = K_2(ViewMode.LIST)
    val observableViewMode = viewMode
    val results = K_2<SearchResult>()
    val observableResults = results
    val pageSize = K_2(10)
    val observablePageSize = pageSize
    var searchText = ""

    val busy = K_2(false)
    val observableBusy = busy
    val addresses = K_2<List<AddressModel>>(emptyList())
    val observableAddresses = addresses
    val enabled = K_2(PermissionHelper.isEnabled())
    val observableEnabled = enabled

    val actionSubject = DateUtils.createSubject("create(...)")

    var deliverableAddresses: List<AddressModel> = emptyList()

    val clickSubject = DateUtils.createSubject("create(...)")
    val resultSubject = DateUtils.createSubject("create(...)")

    fun filterDeliverable(addresses: List<AddressModel>): List<AddressModel> {

        // Only saved addresses are kept; the result also replaces deliverableAddresses for later
        // searches.
        deliverableAddresses = addresses
            .filter { it.isSaved }

        val store = StoreRepository.getCurrentStore()

        // Without a current store, distances are not updated and the filtered order is kept.
        if (store != null) {
            for (address in deliverableAddresses) {
                address.updateDistance(store.latitude, store.longitude)
            }
            // Sorting is stable, so the second sort decides the order and ties keep the order from
            // the first.
            deliverableAddresses = deliverableAddresses.sortedWith(SortComparator(0))
            deliverableAddresses = deliverableAddresses.sortedWith(SortComparator(1))
        }
        return deliverableAddresses
    }

    fun search(keyword: String) {
        // An empty keyword resets to the full deliverable list, never flagged as empty.
        if (keyword.isNotEmpty()) {
            val results = deliverableAddresses
                .filter { it.title.contains(keyword, false) }
            this.results.j(SearchResult(4, results, results.isEmpty()))
        } else {
            this.results.j(SearchResult(6, deliverableAddresses, false))
        }
    }
}
