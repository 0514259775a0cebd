package coffee.fore2.fore.data.repository

import android.location.Location
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.uiparts.SwitchedFunction
import app.adapter.ActionLambda
import app.network.handlers.ResponseListener
import app.model.StoreInfoModel
object StoreRepository {
        @set:JvmName("setSelectedStoreIdValue")
        var selectedStoreId: Int = 0
        var selectedStore: StoreModel? = null
        var lastStoreId: Int = 0

        /**
         * Emits each new selected store id; setCurrentStoreId pushes to it only on a real change.
         */
        val storeIdSubject: io.reactivex.rxjava3.subjects.PublishSubject<Int> = io.reactivex.rxjava3.subjects.PublishSubject.create()
        /**
         * Detail responses are cached here by store id; ApiResponseCallback case 0 writes to it.
         */
        val details: LinkedHashMap<Int, StoreInfoModel> = LinkedHashMap()
        val models: LinkedHashMap<Int, StoreModel> = LinkedHashMap()
        var isFirstLoad: Boolean = true

    @JvmName("selectedStoreIdValue")
    fun getSelectedStoreId(): Int = selectedStoreId
    fun fetchStores(
        search: String?,
        location: Location?,
        useSelectedCountry: Boolean = false,
        productId: Int? = null,
        customCode: String? = null,
        switchedFunction: SwitchedFunction? = null,
        callback: (Any?) -> Any?
    ) {
        // The selected country's id is always sent, whatever useSelectedCountry says; that flag
        // goes only to the response handler.
        val countryId = CountryRepository.selectedCountry.id
        fetchStores(
            search,
            location,
            countryId,
            productId,
            customCode,
            ActionLambda(useSelectedCountry, callback, switchedFunction, 4)
        )
    }

    private fun fetchStores(
        search: String?,
        location: Location?,
        countryId: Int,
        productId: Int?,
        customCode: String?,
        callback: (Any?) -> Unit
    ) {
        // Only the non-null filters are sent; country_id is always included. For example, a search
        // with no location and no product sends just keyword and country_id.
        val params = mutableMapOf<String, String>().apply {
            search?.let {
                put("keyword", it)
            }
            location?.let {
                put("lat", it.latitude.toString())
                put("long", it.longitude.toString())
            }
            put("country_id", countryId.toString())
            productId?.let {
                put("pd_id", it.toString())
            }
            customCode?.let {
                put("prm_custom_code", it)
            }
        }
        val request = com.bumptech.glide.ApiRequestFactory.get("store/all", params.toMap())
        request.setListener(ResponseListener(callback))
        coffee.fore2.fore.network.EndpointManager.apiClient?.add(request)

    }

    /**
     * The order method chosen in the cart decides whether pickup or delivery details are asked
     * for; anything other than DELIVERY counts as pickup.
     */
    fun fetchStoreDetail(storeId: Int, callback: (Any?) -> Unit, showEstimatedTime: Boolean) {
        val method = CartRepository.getOrderMethod()
        val orderTypeKey = if (method == OrderMethod.DELIVERY) "delivery" else "pickup"

        val endpoint = "store/$storeId"
        val parsedCallback = ApiResponseCallback(0, callback)
        val params = mutableMapOf<String, String>()
        // The estimate field is requested only on demand; without it the ETA in the parsed model
        // stays at 0.
        if (showEstimatedTime) {
            params["additional_fields[]"] = "estimate"
        }
        params["delivery_type"] = orderTypeKey

        val request = com.bumptech.glide.ApiRequestFactory.get(endpoint, params)
        request.setListener(ResponseListener(parsedCallback))
        coffee.fore2.fore.network.EndpointManager.apiClient?.add(request)

    }

    val currentStore: StoreModel?
        get() {
            return if (StoreRepository.models.containsKey(StoreRepository.selectedStoreId)) {
                StoreRepository.models.get(StoreRepository.selectedStoreId)
            } else null
        }
    /**
     * Valid only when the selected store has a positive id equal to the selected id, so the two
     * fields must be kept in step.
     */
    val isCurrentStoreValid: Boolean
        get() {
            val validId = selectedStore?.id ?: 0
            return validId > 0 && StoreRepository.selectedStoreId == validId
        }

    /** The stores fetched so far, by id (the store list answers fill it). */
    val storeModels: LinkedHashMap<Int, StoreModel> get() = models
    val storeCache: LinkedHashMap<Int, StoreModel> get() = models

    /** The id of the selected store (0 for none). */
    val storeId: Int get() = selectedStoreId
    val activeStoreId: Int get() = selectedStoreId
    val curStoreId: Int get() = selectedStoreId
    val currentStoreId: Int get() = selectedStoreId

    /** How many stores the store answers have brought so far. */
    val storeCount: Int get() = models.size

    /** Set when the store list must be fetched again, as on the first load. */
    var shouldRefreshStores: Boolean
        get() = isFirstLoad
        set(value) { isFirstLoad = value }

    fun updateCurrentStore(store: StoreModel) = setCurrentStore(store)

    fun storeMapSetCurrentStore(store: StoreModel) = setCurrentStore(store)

    /** The stores near [location] that match [search], nearest first; see fetchAllStores. */
    fun fetchNearestStores(search: String?, location: Location?, onSuccess: (List<StoreModel>) -> Unit) =
        fetchAllStores(search, location, onSuccess = onSuccess)

    /**
     * Makes the store nearest to [location] that matches [search] the current store. [onComplete]
     * gets whether one was found, the store, and null as the message. [isDelivery] is not used by
     * the lookup itself.
     */
    fun findStore(
        search: String?,
        location: Location?,
        isDelivery: Boolean,
        onComplete: (Boolean, StoreModel?, String?) -> Unit
    ) = fetchNearestStores(search, location) { stores ->
        val store = stores.firstOrNull()
        if (store != null) setCurrentStore(store)
        onComplete(store != null, store, null)
    }

    /** Whether [store] is not among the listed stores yet (a link gives its id only): the list is fetched again. */
    fun isStoreInfoCacheNeedsUpdate(store: StoreModel): Boolean = storeModels[store.id] == null

    /** The details (schedule, facilities) of store [storeId]; [onComplete] gets null when they can't be had. */
    fun fetchStoreInfo(storeId: Int, onComplete: (StoreInfoModel?) -> Unit) =
        fetchStoreDetail(storeId, { info -> onComplete(info as StoreInfoModel?) }, false)

    /** Makes [store] the selected store: it is cached, and its id goes to the id subscribers. */
    fun selectStore(store: StoreModel) {
        selectedStore = store
        setCurrentStore(store)
    }

    @JvmName("selectStoreModel")
    fun setSelectedStore(store: StoreModel) = selectStore(store)

    @JvmName("selectedStoreOrNull")
    fun getSelectedStore(): StoreModel? = selectedStore

    /**
     * Fetches the stores of the selected country near [location] (all when null) that match
     * [search]; [onSuccess] gets them sorted, [onError] the error of a failed request.
     * [useSelectedCountry] picks the delivery stores when choosing the nearest one.
     */
    fun fetchAllStores(
        search: String?,
        location: Location?,
        useSelectedCountry: Boolean = false,
        onError: ((coffee.fore2.fore.network.EndpointError?) -> Unit)? = null,
        onSuccess: (List<StoreModel>) -> Unit
    ) {
        val errorCallback: ((Any?) -> Unit)? = onError?.let { handler ->
            { error: Any? -> handler(error as coffee.fore2.fore.network.EndpointError?) }
        }
        fetchStores(
            search,
            location,
            CountryRepository.selectedCountry.id,
            null,
            null,
            ActionLambda(useSelectedCountry, onSuccess, errorCallback, 4)
        )
    }

    /**
     * Loads the stores (near [location] when given) for a screen that needs a selected store;
     * [origin] names that screen in the log. When no store is selected yet the first store of the
     * answer (the nearest) becomes the selected one. [onComplete] runs once the answer is in,
     * also when the request failed.
     */
    fun loadStores(location: Location?, origin: RequestOrigin, onComplete: () -> Unit) {
        android.util.Log.d("StoreRepository", "loadStores from $origin")
        fetchAllStores(null, location, false, { onComplete() }) { stores ->
            if (selectedStoreId == 0) {
                stores.firstOrNull()?.let { setCurrentStore(it) }
            }
            onComplete()
        }
    }

    @JvmName("currentStoreOrNull")
    fun getCurrentStore(): StoreModel? = currentStore

    fun setSelectedStoreId(storeId: Int) = setCurrentStoreId(storeId)

    fun setCurrentStoreId(storeId: Int) {
            // Setting the same id again is a no-op, so subscribers never see duplicate emissions.
            if (StoreRepository.selectedStoreId == storeId) return
            StoreRepository.selectedStoreId = storeId
            StoreRepository.storeIdSubject.onNext(storeId)
        }

    fun setCurrentStore(store: StoreModel) {
            val storeId = store.id
            if (storeId != 0) {
                // An already cached model is kept rather than replaced by the one passed in.
                if (!StoreRepository.models.containsKey(storeId)) {
                    StoreRepository.models[storeId] = store
                }
            }
            // Runs even for id 0, so passing a store without an id clears the selection to 0.
            setCurrentStoreId(storeId)
        }

    /**
     * The catalog's promo message for [cart] at store [storeId] (POST store/{storeId}/promo/message
     * with the cart), read by ResponseCallbackHandler kind 13 into [callback]; [errorMapper] is
     * handed to that handler with it.
     */
    fun fetchPromoMessage(
        cart: coffee.fore2.fore.data.model.CartModel,
        storeId: Int,
        callback: coffee.fore2.fore.viewmodel.CatalogCallback,
        errorMapper: coffee.fore2.fore.screens.purchasable.StateMapperLambda,
    ) {
        val request = com.bumptech.glide.ApiRequestFactory.post("store/" + storeId + "/promo/message", cart.toJson())
        request.setListener(ResponseListener(ResponseCallbackHandler(callback, errorMapper)))
        coffee.fore2.fore.network.EndpointManager.apiClient?.enqueue(request)
    }
}
