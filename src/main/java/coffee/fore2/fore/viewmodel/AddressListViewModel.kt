package coffee.fore2.fore.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.data.repository.AddressRepository
import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.screens.SearchResult
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Holds the saved-address list, its deliverable subset and search results.
 */
class AddressListViewModel: ViewModel() {

    enum class ViewMode {
        LIST, SEARCH
    }

    val viewMode = MutableLiveData(ViewMode.LIST)
    val observableViewMode = viewMode
    val results = MutableLiveData<SearchResult>()
    val observableResults = results
    val pageSize = MutableLiveData(10)
    val observablePageSize = pageSize
    var searchText = ""

    val busy = MutableLiveData(false)
    val observableBusy = busy
    val addresses = MutableLiveData<List<AddressModel>>(emptyList())
    val observableAddresses = addresses
    val enabled = MutableLiveData(PermissionHelper.hasLocationPermission())
    val observableEnabled = enabled

    val actionSubject = PublishSubject.create<Any>()

    var deliverableAddresses: List<AddressModel> = emptyList()

    val clickSubject = PublishSubject.create<Any>()
    val resultSubject = PublishSubject.create<Any>()

    /** The address screen's names for the live data above, which it sets directly. */
    val mutableViewMode get() = viewMode
    val mutableResults get() = results
    val mutableBusy get() = busy
    val mutableAddresses get() = addresses
    val mutableEnabled get() = enabled

    val isLoggedIn = MutableLiveData(UserRepository.isLoggedIn())

    /** Tapped address cards; the screen selects the tapped one. */
    val cardClickSubject = PublishSubject.create<AddressModel>()

    /** Re-reads the cached addresses (their selection may have changed) and tells the screen. */
    fun updateState() {
        addresses.value = addresses.value?.map { AddressRepository.getAddress(it.id) ?: it }
        isLoggedIn.value = UserRepository.isLoggedIn()
        actionSubject.onNext(Unit)
    }

    /** A location permission change: [enabled] follows it. */
    fun updateStatus(status: Boolean) {
        enabled.value = status
    }

    fun bindCardClicked(address: AddressModel) {
        AddressRepository.selectAddressCard(address.id)
        updateState()
    }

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
                .filter { it.title.contains(keyword, true) }
            this.results.setValue(SearchResult(4, results, results.isEmpty()))
        } else {
            this.results.setValue(SearchResult(6, deliverableAddresses, false))
        }
    }

    /// Used by ResponseHandler kind 2 (the answer of the address list request)
    /** The number of addresses the server reports for the user. */
    val totalCountLive = MutableLiveData(0)
    /** What the list screen shows (see AddressViewData); loading until the first answer. */
    val viewDataLive = MutableLiveData(coffee.fore2.fore.screens.AddressViewData(isLoading = true))
    /** The addresses as the list shows them: the deliverable ones, nearest first (see filterDeliverable). */
    fun mapAddresses(addresses: List<AddressModel>): List<AddressModel> = filterDeliverable(addresses)
}
