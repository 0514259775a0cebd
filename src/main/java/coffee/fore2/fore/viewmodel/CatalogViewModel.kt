/*
 * Keeps the state of a product catalog screen: product groups, search results, favourites, cart
 * totals and the store, address and message headers, held in snapshot lists and state flows for
 * the UI to observe. The init block starts four collectors: a new store id loads the estimation, a
 * new query filters the flattened product groups, the delivery mode picks the message text, and
 * each cart summary may fetch a promo message. refreshStoreInfo is the main entry point. It
 * rebuilds the store header, then in delivery mode either fetches addresses through
 * AddressFetchCallback or posts a delivery check through updateDeliveryStatus, and it may fetch
 * catalog options. Cart changes go through CartManager and CartRepository, after which
 * refreshCartQuantities or updateItemQuantity replace the list contents with copies that carry new
 * quantities. The context used for strings starts as the application's base context until
 * initialize replaces it.
 */
package coffee.fore2.fore.viewmodel

import android.app.Application
import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.format.CartManager
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.CartAddActionLambda
import coffee.fore2.fore.compose.ProductItemState
import coffee.fore2.fore.compose.screens.CartCountState
import coffee.fore2.fore.compose.screens.CatalogLoadingState
import coffee.fore2.fore.compose.screens.FavoriteCatalogState
import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.data.model.AddressType
import coffee.fore2.fore.data.model.CartItemFactory
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.repository.AddressRepository
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.FavoriteRepository
import coffee.fore2.fore.viewmodel.ResponseHandler2
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.MapRepository
import coffee.fore2.fore.data.repository.ResultHandler
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.screens.purchasable.StateMapperLambda
import coffee.fore2.fore.uiparts.AddressCatalogState
import coffee.fore2.fore.uiparts.StoreCatalogState
import coffee.fore2.fore.uiparts.StoreClosestFlag
import coffee.fore2.fore.utils.getStreetName
import coffee.fore2.fore.utils.FormatUtils
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.EndpointManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.network.handlers.ResponseListener
import org.json.JSONObject
import app.model.ProductDetailModel

class CatalogViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Only initialize sets this to true in this class.
     */
    var isLoaded: Boolean = false

    /**
     * Used for every getString call here; cartManager below is built once from the first value, so
     * a later initialize does not reach it.
     */
    var context: Context = getApplication<Application>().baseContext
    val cartManager = CartManager(context)

    /**
     * Maps a product id (the parent id for variant lines) to its summed cart quantity;
     * quantityMapLiveData is the same object, so writes through either name are shared.
     */
    private val quantityMap = MutableLiveData<Map<Int, Int>>(emptyMap())
    val quantityMapLiveData: MutableLiveData<Map<Int, Int>> = quantityMap

    // Snapshot-based item lists
    val productItems = SnapshotStateList<List<ProductItemState>>()
    val pendingItems = SnapshotStateList<ProductItemState>()
    val searchResults = SnapshotStateList<ProductItemState>()
    /**
     * updateItemQuantity keeps this list only while it holds the updated product, and empties it
     * otherwise.
     */
    val deferredItems = SnapshotStateList<ProductItemState>()

    /**
     * Sent as the first argument of both favourite calls and exposed as favoriteScope.
     */
    val batchSize = 10

    /**
     * The catalog as the product load handler (ResponseHandler2, kind 0) rebuilds it: the category
     * tabs, the product groups (productItems, one per category), the highlighted products, and the
     * favourites (catalogState), fetched [favoriteScope] at a time.
     */
    val categories = SnapshotStateList<coffee.fore2.fore.compose.screens.CatalogCategoryState>()
    /**
     * productGroups and favorites return the same objects as productItems and catalogState, not
     * copies.
     */
    val productGroups: SnapshotStateList<List<ProductItemState>> get() = productItems
    val highlightedProducts = SnapshotStateList<ProductItemState>()
    val favorites: MutableStateFlow<FavoriteCatalogState> get() = catalogState
    val favoriteScope: Int get() = batchSize

    /**
     * Its states list can hold entries of any type; refreshCartQuantities keeps only the
     * ProductItemState ones.
     */
    val catalogState = MutableStateFlow(FavoriteCatalogState())
    /**
     * Each new value reaches the promo collector in init; a StateFlow skips a value equal to the
     * current one, so such a write fetches no promo.
     */
    val cartSummary = MutableStateFlow(CartCountState(0, 0.0))
    val storeInfo = MutableStateFlow(CatalogLoadingState())
    /**
     * Any new value with a positive storeId reloads the estimation, including copies that change
     * only closestFlag.
     */
    val storeState = MutableStateFlow(StoreCatalogState())
    val addressLabel = MutableStateFlow(AddressCatalogState("", "", ""))

    private val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState.asStateFlow()

    private val deliveryModeEnabled = MutableStateFlow(false)
    val deliveryModeFlow = deliveryModeEnabled.asStateFlow()

    private val messageState = MutableStateFlow("")
    val messageFlow = messageState.asStateFlow()

    // Search query entered in the UI
    private val searchQuery = MutableStateFlow("")

    // Estimation text shown in the catalog
    val estimationText = MutableStateFlow("")

    val statusText = MutableStateFlow("")

    /**
     * The collectors live in viewModelScope and get each flow's current value first. At start this
     * skips the estimation for store id 0, clears the search results, sets the pickup message and,
     * if the flag is on, fetches a promo once.
     */
    init {
        viewModelScope.launch {
            storeState.collect { store ->
                if (store.storeId > 0) {
                    loadEstimation(store.storeId)
                }
            }
        }
        viewModelScope.launch {
            searchQuery.collect { query ->
                searchResults.clear() // hapus semua filter sebelumnya
                if (query != "") {
                    // Filters against the groups present when the query changes; groups loaded
                    // later are not searched until the query changes again. Example: "lat" matches
                    // both "Latte" and "Chocolate".
                    val list = productItems.flatten() // dapatkan semua data
                    searchResults.addAll(list.filter { it.name.contains(query, ignoreCase = true) })
                }
            }
        }
        viewModelScope.launch {
            deliveryModeFlow.collect { isDeliveryEnabled ->
                if (isDeliveryEnabled) {
                    messageState.value = context.getString(R.string.catalog_message_delivery)
                } else {
                    // In pickup mode the country picks the short or the long pickup text.
                    if (CountryRepository.isIndonesia()) {
                        messageState.value = context.getString(R.string.catalog_pickup_message_short)
                    } else {
                        messageState.value = context.getString(R.string.catalog_pickup_message_long)
                    }
                }
            }
        }
        viewModelScope.launch {
            cartSummary.collect { chartSummary ->
                if (FeatureFlags.isFlagEnabled("catalog_promo")){
                    // Reads the cart and the store id at the moment of each emission; the emitted
                    // summary itself is not used.
                    val cart = CartRepository.getSafeCart()
                    val storeId = storeState.value.storeId
                    StoreRepository.fetchPromoMessage(
                        cart, storeId, CatalogCallback(this@CatalogViewModel, 1), StateMapperLambda(9)
                    )
                }
            }
        }
    }

    /**
     * Does nothing until a store is selected. In pickup mode it only sets the closest flag; in
     * delivery mode it checks the selected address against the store and updates the address
     * header.
     */
    fun updateDeliveryStatus() {
        if (StoreRepository.selectedStoreId > 0) {

            if (!deliveryModeEnabled.value) {
                storeState.value = storeState.value.copy(
                    closestFlag = if (StoreRepository.isCurrentStoreValid) StoreClosestFlag.CLOSEST else StoreClosestFlag.NONE
                )
            }
            else {
                val address = AddressRepository.getAddressWithID(AddressRepository.selectedAddressId)
                address?.let { addr ->
                    val isClosest = (addr.type == AddressType.USER)
                    val addId = if (isClosest) addr.id else 0
                    val latitude = if (isClosest) null else addr.latitude
                    val longitude = if (isClosest) null else addr.longitude
                    val responseHandler =
                        ResponseHandler(5, addr, this)
                    val params = JSONObject().apply {
                        put("uadd_id", addId)
                        // The let blocks leave the coordinate keys out entirely when they are
                        // null.
                        latitude?.let { lat ->
                            put("uadd_lat", lat)
                        }
                        longitude?.let { lng ->
                            put("uadd_long", lng)
                        }
                        put("st_id", StoreRepository.selectedStoreId)
                    }
                    val request = ApiRequestFactory.post("checkout/check-delivery", params)
                    val handler = ResultHandler(
                        lat = latitude,
                        long = longitude,
                        addressId = addId,
                        storeId = StoreRepository.selectedStoreId,
                        responseHandler = responseHandler
                    )
                    // ResultHandler gets the same values as the request body, and the server
                    // answer goes on to ResponseHandler kind 5 with the address and this view
                    // model.
                    request.addListener(ResponseListener(handler))
                    // If EndpointManager.apiClient is null the request is never queued and no delivery check result
                    // arrives, but the address label below is still updated.
                    EndpointManager.apiClient?.add(request)
                    // A CURRENT address shows the localized current-address label; other types
                    // show their own title, with the notes as the third field.
                    val addressLabel = if (addr.type == AddressType.CURRENT)
                        context.getString(R.string.current_address_label) else addr.title
                    val streetName = addr.street
                    val destAddress = addr.notes
                    this.addressLabel.value = AddressCatalogState(addressLabel, streetName, destAddress)
                }
            }
        }
    }

    fun loadEstimation(storeId: Int) {
        // A missing store or a disabled flag clears the text at once; otherwise CatalogCallback
        // kind 0 handles the store detail.
        if (storeId <= 0 || !FeatureFlags.isFlagEnabled("estimation_in_catalog")) {
            estimationText.value = ""
            return
        }
        StoreRepository.fetchStoreDetail(storeId, CatalogCallback(this, 0), true)
    }

    /**
     * Recomputes the cart totals, then copies each product in the groups and in the favourites
     * with its quantity from CartRepository.
     */
    fun refreshCartQuantities() {
        // Update cart summary
        cartSummary.value = CartCountState(
            CartRepository.cartData.totalQuantity(),
            CartRepository.cartData.totalPrice()
        )
        // The new groups are built before productItems is cleared, because mapping after the clear
        // would start from an empty list.
        val refreshedProductList = productItems.map { sectionList ->
            sectionList.map { item ->
                item.copy(
                    qty = CartRepository.getTotalQuantity(item.id)
                )
            }
        }
        // Refresh item quantities in the catalog state
        catalogState.value.let { current ->
            val refreshedCatalogItems = current.states.filterIsInstance<ProductItemState>().map { item ->
                item.copy(
                    qty = CartRepository.getTotalQuantity(item.id)
                )
            }
            // Entries of catalogState that are not ProductItemState are dropped from the new
            // state.
            catalogState.value = FavoriteCatalogState.copyWithStates(current, ArrayList<Any>(refreshedCatalogItems))
        }

        // Replaces the contents in place so the same SnapshotStateList instance, which the UI
        // observes, shows the new items.
        productItems.clear()
        productItems.addAll( refreshedProductList )

    }

    /**
     * Sums quantities per product, folding variant lines into their parent. Example: two lines of
     * parent 12 with quantities 2 and 1 and one line of product 7 with quantity 3 give {12: 3, 7:
     * 3}. The LinkedHashMap keeps cart order, and toMap hands out a read-only copy.
     */
    fun updateQuantityMap() {
        val map: MutableMap<Int, Int> = LinkedHashMap()
        val cart = CartRepository.getSafeCart()

        if (!cart.items.isEmpty()) {
            for (cartItem in cart.items.values) {
                val key = if (cartItem.parentProductId > 0) cartItem.parentProductId else cartItem.productId
                if (!map.containsKey(key)) {
                    map[key] = cartItem.quantity
                } else {
                    val existingQty = map[key]!!
                    map[key] = existingQty + cartItem.quantity
                }
            }
        }
        quantityMap.value = map.toMap()
    }

    fun refreshStoreInfo(isSuccess: () -> Unit, shouldRefresh: Boolean) {
        // With no current store a default StoreModel fills the header, and the closest flag starts
        // as NONE.
        val store = StoreRepository.getCurrentStore() ?: StoreModel()
        storeState.value = StoreCatalogState(store.id,
            store.name,
            store.distanceText,
            if (deliveryModeEnabled.value) context.getString(
                R.string.catalog_mode_shipping) else context.getString(R.string.catalog_mode_pickup
            ),
            StoreClosestFlag.NONE,
            store.crowdLevel)

        // In pickup mode the flag is set here right away; in delivery mode it is left to
        // updateDeliveryStatus.
        if (!deliveryModeEnabled.value) {
            storeState.value = storeState.value.copy(
                closestFlag = if (StoreRepository.isCurrentStoreValid) StoreClosestFlag.CLOSEST else StoreClosestFlag.NONE
            )
        } else {
            val addr = AddressRepository.getAddressWithID(
                AddressRepository.selectedAddressId
            ) ?: AddressModel()
            // An id of 0, which the fallback model is checked for, means no selected address was
            // found. AddressFetchCallback then selects one and runs the delivery check.
            if (addr.id == 0) {
                // Fetch addresses if none is selected
                AddressRepository.fetchAddresses(AddressFetchCallback(this, 0))
            } else {
                // Update delivery mode status
                updateDeliveryStatus()
            }
        }
        // isSuccess is passed only to ResponseHandler2 kind 0, so with an invalid store or
        // shouldRefresh false this method never calls it.
        if (!store.isIdInvalid()) {
            if (shouldRefresh) {
                FavoriteRepository.fetchCatalogOptions(
                    StoreRepository.selectedStoreId,
                    ResponseHandler2(0, isSuccess, this)
                )
            }
        }
        val storeReference = StoreRepository.getCurrentStore() ?: StoreModel()
        // The current store is read again; if its id is invalid, storeInfo keeps its previous name
        // and distance.
        if (!storeReference.isIdInvalid()) {
            val distance = FormatUtils.formatDistance(storeReference.distance / 1000)

            val name = storeReference.name
            storeInfo.value = CatalogLoadingState(storeName = name, storeDistance = distance)
        }
    }

    /**
     * Only the quantity shown in the lists changes; the cart itself is not touched.
     */
    fun updateItemQuantity(productId: Int, newQuantity: Int) {
        // Update the main product list

        val updatedList = productItems.map { sectionList ->
            sectionList.map { item ->
                if (item.id == productId) {
                    item.copy(qty = newQuantity)
                } else {
                    item
                }
            }
        }

        // Deferred items are kept only when they contain the updated product
        var filteredItems: List<ProductItemState> = emptyList()
        // Example: with deferred ids [3, 5], updating 5 keeps both items with item 5's new
        // quantity, while updating 7 leaves the deferred list empty.
        if (!deferredItems.isEmpty()) {
            val items = deferredItems.toList().map { it.id }
            if (items.contains(productId)) {
                filteredItems = deferredItems.toList().map { item ->
                    if (item.id == productId) {
                        item.copy(qty = newQuantity)
                    } else {
                        item
                    }
                }
            }
        }

        productItems.clear()
        productItems.addAll(updatedList)

        deferredItems.clear()
        deferredItems.addAll(filteredItems)
    }

    /**
     * Builds the cart line from the product's detail with the given quantity, then adds it through
     * cartManager. onComplete gets the item on success or null on failure, plus the error text.
     */
    fun addToCart(product: ProductModel, qty: Int, isFromDetail: Boolean, onComplete: (item : CartItemModel?, status : String?) -> Unit) {

        val item = CartItemFactory.createCartItemFromDetail(
            ProductDetailModel(product),
            qty, 0, 0
        )
        val currentQty = CartRepository.getTotalQuantity(product.id )
        cartManager.addItem(item, onComplete = CartAddActionLambda(
            item, this, product, qty, { success, error -> onComplete(if (success) item else null, error?.text) }
        ))
    }

    fun selectAddressFromMaps() {
        // A null location changes nothing. Otherwise the address, with id -99 and type CURRENT, is
        // sent to the cart and CatalogCallback kind 2 receives the result.
        viewModelScope.launch {
            val location = MapRepository.fetchCurrentAddress()
            location?.let {
                val streetName = getStreetName(it)
                val fullAddress = it.getAddressLine(0)
                val latitude = it.latitude
                val longitude = it.longitude

                // Create a current address model
                val currentAddress = AddressModel(
                    id = -99,
                    title = streetName, street = fullAddress,
                    latitude = latitude, longitude = longitude,
                    type = AddressType.CURRENT
                )

                // Update the cart with the new address
                CartRepository.updateAddress(currentAddress, false, CatalogCallback(this@CatalogViewModel, 2))
            }

        }

    }

    /** Set by the catalog screen: whether the cart had no applied voucher before a store change. */
    var noVoucherSelected: Boolean = false

    /** Product ids chosen as voucher products on the catalog. */
    val selectedProductIds = SnapshotStateList<Int>()

    /** The loading and store header state of the catalog screen. */
    val uiState: MutableStateFlow<CatalogLoadingState> get() = storeInfo

    /** Takes the order method of [orderViewModel] as the catalog's delivery mode. */
    /** Reloads the cart from the server (for a newly chosen store); [onComplete] gets success and the error. */
    fun refreshCart(onComplete: (Any?, Any?) -> Any?) {
        CartRepository.refreshCart { success, error -> onComplete(success, error) }
    }

    fun syncOrderState(orderViewModel: OrderMethodViewModel) {
        // Only DELIVERY turns delivery mode on; any other method means pickup, and the message
        // collector updates the text.
        deliveryModeEnabled.value = orderViewModel.currentOrderMethod() == OrderMethod.DELIVERY
    }

    fun initialize(context: Context) {
        // Later strings come from this context, but cartManager keeps the one it was built with.
        this.context = context
        isLoaded = true
    }

    fun setDeliveryModeEnabled(enabled: Boolean) {
        deliveryModeEnabled.value = enabled
    }

    fun setDeliveryMode(enabled: Boolean) = setDeliveryModeEnabled(enabled)

    fun setSearchQuery(query: String) {
        searchQuery.value = query
    }

    /** The search keyword typed on the catalog. */
    val searchText: kotlinx.coroutines.flow.StateFlow<String> get() = searchQuery

    fun selectProduct(productId: Int) {
        // The check keeps each id in the list at most once.
        if (!selectedProductIds.contains(productId)) selectedProductIds.add(productId)
    }

    fun unselectProduct(productId: Int) {
        // With Int elements this removes by value, not by index.
        selectedProductIds.remove(productId)
    }

    /**
     * Tells [onResult] whether a valid store is already selected, whether the location can be
     * used (permission and service on), and the current store.
     */
    fun loadDefaultStore(onResult: (Boolean, Boolean, StoreModel?) -> Unit) {
        val store = StoreRepository.getCurrentStore()
        // A store counts as selected only when it exists and its id is valid.
        val isStoreSelected = store != null && !store.isIdInvalid()
        val isLocationAllowed = MapRepository.hasLocationPermission() && MapRepository.isLocationServiceOn()
        onResult(isStoreSelected, isLocationAllowed, store)
    }

    /** Makes the store nearest to the current location the current store, then refreshes the store info. */
    fun findNearestStore(isDelivery: Boolean, onComplete: (Boolean, StoreModel?, String?) -> Unit) {
        // On success the store info is rebuilt with a catalog fetch that refreshes quantities when
        // it completes. onComplete runs right after that call starts, not after the fetch
        // finishes.
        StoreRepository.findStore(null, MapRepository.currentLocation, isDelivery) { success, store, message ->
            if (success) refreshStoreInfo({ refreshCartQuantities() }, true)
            onComplete(success, store, message)
        }
    }

    /**
     * Overload for callers that do not need the added item or the error.
     */
    fun addToCart(product: ProductModel, qty: Int, isFromDetail: Boolean, onComplete: () -> Unit) =
        addToCart(product, qty, isFromDetail) { _, _ -> onComplete() }

    /** Removes every cart line of [product] (or of its variants), then refreshes the quantities; [onComplete] gets whether it succeeded. */
    fun removeFromCart(product: ProductModel, onComplete: (Boolean) -> Unit) {
        // Collects the keys of every line for the product itself or any of its variants.
        val keys = CartRepository.getSafeCart().items.filterValues {
            it.productId == product.id || it.parentProductId == product.id
        }.keys.toList()
        // With nothing to remove it reports success at once and skips the quantity refresh.
        if (keys.isEmpty()) {
            onComplete(true)
            return
        }
        // Each removal callback counts down; the last one refreshes quantities once and reports
        // false if any removal failed. Example: three lines with the second one failing give
        // onComplete(false) after the third callback.
        var remaining = keys.size
        var allSucceeded = true
        keys.forEach { key ->
            cartManager.removeItem(key) { success, _ ->
                allSucceeded = allSucceeded && success
                remaining--
                if (remaining == 0) {
                    refreshCartQuantities()
                    onComplete(allSucceeded)
                }
            }
        }
    }

    /**
     * Marks [productId] as a favourite on the server. [fromFavouriteList] is true when the
     * favourites list made the change; that list reloads itself afterwards.
     */
    fun addToFavourite(productId: Int, fromFavouriteList: Boolean) {
        // The four callback values are ignored, so no local favourite state changes here.
        FavoriteRepository.addFavorite(batchSize, StoreRepository.selectedStoreId, productId) { _, _, _, _ -> }
    }

    /** Removes [productId] from the favourites on the server; see [addToFavourite]. */
    fun removeFromFavourite(productId: Int, fromFavouriteList: Boolean) {
        FavoriteRepository.removeFavorite(batchSize, StoreRepository.selectedStoreId, productId) { _, _, _, _ -> }
    }
}

/**
 * The answer to AddressRepository.fetchAddresses when the catalog has no selected address (kind 0):
 * the addresses are cached, the default one (else the first) becomes the selected address and the
 * delivery status is checked for it. No address leaves the selection as it is.
 */
class AddressFetchCallback(private val viewModel: CatalogViewModel, private val kind: Int) :
    (org.json.JSONArray?, Any?) -> Unit {
    override fun invoke(response: org.json.JSONArray?, error: Any?) {
        // A null response, or one with an error, leaves the selected address unchanged.
        if (response == null) return
        val fetched = (0 until response.length()).mapNotNull { response.optJSONObject(it) }
            .map { AddressRepository.cacheAddress(it) }
        // The default address wins, else the first cached one; an empty list returns without
        // selecting anything.
        val address = fetched.firstOrNull { it.isDefault } ?: fetched.firstOrNull() ?: return
        AddressRepository.setSelectedAddressId(address.id)
        // Runs the delivery check now that an address id is selected.
        viewModel.updateDeliveryStatus()
    }
}
