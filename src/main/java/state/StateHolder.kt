package state

import coffee.fore2.fore.compose.StoreSubscriptionHandler
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.viewmodel.SelectResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The store selection the store screens share (list, map, info): selecting a store fetches its
 * detail; the result makes it the current store (or keeps the previous one on failure) and is
 * reported on [storeSelectResult] for a first choice or on [storeChangeResult] for a change.
 */
class StateHolder() {
    /** The store screens pass the R8 default-argument mask of the original constructor; it sets nothing. */
    constructor(@Suppress("UNUSED_PARAMETER") defaultsMask: Int) : this()

    /** Set while a store's detail is being fetched. */
    @JvmField
    var isLoading = false

    @JvmField
    val storeSelectResult: PublishSubject<SelectResult> = PublishSubject.create()
    @JvmField
    val storeChangeResult: PublishSubject<SelectResult> = PublishSubject.create()

    /** The stores chosen successfully, as they come. */
    val statuses: Observable<SelectResult> get() = storeSelectResult.filter { it.isSuccess }

    /** Fetches [store]'s detail and makes it the current store; [isChange] picks the result stream. */
    fun selectStore(store: StoreModel, isChange: Boolean) {
        isLoading = true
        val previousStoreId = StoreRepository.selectedStoreId
        StoreRepository.fetchStoreDetail(store.id, { result ->
            // The detail comes back as a StoreInfoModel, or null on failure; the listed store is kept.
            StoreSubscriptionHandler(this, store, previousStoreId, isChange)
                .invoke(result is app.model.StoreInfoModel, result as? EndpointError)
        }, false)
    }

    /** For each store chosen successfully: whether it is busy (its crowd level). */
    val observe: Observable<Boolean>
        get() = statuses.map { it.store.crowdLevel == coffee.fore2.fore.data.model.CrowdLevel.BUSY }
}
