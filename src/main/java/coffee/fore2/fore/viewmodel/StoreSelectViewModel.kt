package coffee.fore2.fore.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.repository.StoreRepository
import state.StateHolder

class StoreSelectViewModel : ViewModel() {
    val storeLiveData = MutableLiveData<StoreModel>()
    val store: LiveData<StoreModel> get() = storeLiveData

    val errorLiveData = MutableLiveData<Any>()
    val error: LiveData<Any> get() = errorLiveData

    val disposables = StateHolder(4)

    /** Shows [store] and fetches its detail; the store info (schedules) arrives in [error] (MultiActionCallback 7). */
    fun refreshStoreDetails(store: StoreModel) {
        storeLiveData.value = store
        StoreRepository.fetchStoreDetail(store.id, { MultiActionCallback(this, 7).invoke(it) }, false)
    }

    /** Whether the map may show the user's location. */
    fun hasLocationPermission(): Boolean = coffee.fore2.fore.data.repository.PermissionHelper.hasLocationPermission()

    /**
     * May start a store-list fetch, and always starts a store-detail fetch; the two run
     * independently.
     */
    fun selectStore(store: StoreModel) {
        val observer = StoreRepository.storeIdSubject
        val stores = StoreRepository.storeModels
        val storeId = store.id

        // reload the store list when the store is unknown or its cached entry is invalid
        if (
            stores[store.id] == null
            || stores[storeId]!!.isIdInvalid()
        ) {
            StoreRepository.fetchStores(
                null, null, callback = StoreListCallback(11, store, this)
            )
        }
        // Runs whether or not the list reload above was started, so the detail request does not
        // wait for it.
        StoreRepository.fetchStoreDetail(storeId, { MultiActionCallback(this, 7).invoke(it) }, false)
    }

    /** A message for the store screens to show. */
    val message = MutableLiveData<String>()
}
