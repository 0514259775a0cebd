package coffee.fore2.fore.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.repository.StoreRepository
import app.model.StoreInfoModel

class StoreInfoViewModel : ViewModel() {
    private val storeModel = MutableLiveData<StoreModel>()
    val storeModelLive: MutableLiveData<StoreModel> = storeModel

    val storeInfoState = MutableLiveData<StoreInfoModel>()
    val storeInfoStateLive: MutableLiveData<StoreInfoModel> = storeInfoState

    fun fetchStoreInfo(store: StoreModel) {
        // The store list is refreshed only when the cached store info is stale (otherwise the
        // cached store is shown); the store info itself is always fetched.
        if (StoreRepository.isStoreInfoCacheNeedsUpdate(store)) {
            StoreRepository.fetchAllStores(
                null, null
            ) {
                // A store missing from the refreshed list leaves storeModel unchanged.
                stores ->
                stores.find { it.id == store.id }?.let {
                    storeModel.setValue(it)
                }
            }
        } else {
            storeModel.setValue(StoreRepository.storeModels[store.id] ?: store)
        }

        StoreRepository.fetchStoreInfo(store.id) { storeInfo ->
            storeInfo?.let {
                storeInfoState.setValue(it)
            }
        }
    }
}
