package coffee.fore2.fore.viewmodel

import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import coffee.fore2.fore.compose.screens.BottomVoucherButtonState
import coffee.fore2.fore.compose.screens.SearchVoucherState
import coffee.fore2.fore.data.model.CartModel
import coffee.fore2.fore.data.model.VoucherDiscountType
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.VoucherRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Screen state for picking, searching, redeeming and applying cart vouchers. Selections live in
 * selectedVouchers, while cartVoucherList drives the order/delivery flags and the button text.
 */
class VoucherListViewModel(application: Application) : AndroidViewModel(application) {
    var context: Context = getApplication<Application>().baseContext

    enum class ViewMode {
        LIST,
        SEARCH
    }

    val _mode = MutableLiveData(ViewMode.LIST)
    val mode: LiveData<ViewMode> get() = _mode

    val listVoucher = MutableLiveData<List<Any>>(listOf())
    val detailVoucher = MutableLiveData<VoucherModel>()
    val autoApplyVoucher = MutableLiveData<VoucherModel>()

    val cancelBinding = MutableLiveData(false)
    var binding = -1

    val bindingState = MediatorLiveData<Boolean>()
    val selectedVouchers = MutableLiveData<List<VoucherModel>>(listOf())
    val isApplying = MutableLiveData(false)
    val hasOrderVoucher = MutableLiveData<Boolean>()
    val hasDeliveryVoucher = MutableLiveData<Boolean>()

    val availableVouchers = mutableStateOf<List<VoucherModel>>(listOf())
    val orderVouchers = mutableStateOf<List<VoucherModel>>(listOf())
    val deliveryVouchers = mutableStateOf<List<VoucherModel>>(listOf())
    val cartVoucherList = mutableStateOf<List<VoucherModel>>(listOf())

    val cartResponseError = mutableStateOf(false)

    val textSearch = mutableStateOf("")
    val isSearching = mutableStateOf(false)
    val searchLoading = mutableStateOf(SearchVoucherState())

    val searchResult = mutableStateOf<List<VoucherModel>?>(null)

    val isLoadingUse = mutableStateOf(false)

    val cartBottomButtonState = mutableStateOf(BottomVoucherButtonState(0, 0.0))

    var voucherSections: List<Any> = listOf()
    var currentTab = VoucherDiscountType.ORDER
    val isSearchError = MutableLiveData(false)
    val searchVoucherList = MutableLiveData<List<Any>>(listOf())

    val applySubject = io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
    val removeSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
    val redeemSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
    val errorSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
    val refreshSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()

    init {
        PurchasableActiveModel()
        PurchasableActiveModel()
    }

    val searchVoucher = MutableStateFlow("")

    var firstSearch = true

    val buttonText = MediatorLiveData<String>()

    init {
        bindingState.value = false

        // Mirrors cancelBinding. bindingState starts false until cancelBinding emits.
        bindingState.addSource(cancelBinding) {
            bindingState.value = it
        }

        // Both sources rebuild the text from the two current flags, and a flag that has not been
        // set yet counts as false.
        buttonText.addSource(hasOrderVoucher) {
            updateButtonText(hasOrderVoucher.value == true, hasDeliveryVoucher.value == true)
        }

        buttonText.addSource(hasDeliveryVoucher) {
            updateButtonText(hasOrderVoucher.value == true, hasDeliveryVoucher.value == true)
        }

        // Runs a voucher search for every submitted keyword
        viewModelScope.launch {
            // collectLatest drops a search still waiting for its reply once a new keyword arrives.
            // An empty keyword is skipped, so clearing the text starts no request.
            searchVoucher.debounce(500).distinctUntilChanged().collectLatest { keyword: String ->
                if (keyword.isNotEmpty()) {
                    setSearchState(SearchVoucherState(isLoading = true, voucherListState = null))
                    VoucherRepository.search(keyword, { messages.value = it }) { vouchers ->
                        searchResult.value = vouchers
                        setSearchState(SearchVoucherState())
                    }
                }
            }
        }

        viewModelScope.launch {
            // Recomputes both flags on every change to cartVoucherList, which in turn feeds
            // buttonText through its two sources.
            snapshotFlow { cartVoucherList.value }.collect { vouchers ->
                hasOrderVoucher.value = vouchers.any { it.prmDiscountType == VoucherDiscountType.ORDER }
                hasDeliveryVoucher.value = vouchers.any { it.prmDiscountType == VoucherDiscountType.DELIVERY }
            }
        }
    }

    /**
     * Matches by code only, so two vouchers with the same code both count as applied.
     */
    fun isVoucherApplied(code: String): Boolean {
        return cartVoucherList.value.map { it.code }.contains(code)
    }

    /**
     * Local selection is cleared first, before any request. With skipRequest only the order
     * subscription is reset and success is reported at once. Otherwise a copy of the cart without
     * order vouchers is sent, as an update or only as a validation.
     */
    fun removeOrderVouchers(isUpdate: Boolean, skipRequest: Boolean, onComplete: (Boolean, String?) -> Unit) {
        val vouchers = cartVoucherList.value.toMutableList()
        vouchers.removeIf { it.prmDiscountType == VoucherDiscountType.ORDER }
        selectedVouchers.value = vouchers
        setCartVouchers(vouchers)

        if (!skipRequest) {
            val cart = CartRepository.getCurrentCart()
            // Marks the shared current cart, not the copy, as having changed vouchers.
            cart.voucherUpdated = true
            val newCart = cart.duplicate()
            newCart.clearOrderVouchers()
            newCart.resetOrderSubscription()
            if (isUpdate) {
                CartRepository.updateCart(newCart, false, false) { success, message ->
                    onComplete(success, message?.text)
                }
            } else {
                CartRepository.validateCart(newCart) { success, message ->
                    onComplete(success, message)
                }
            }
        } else {
            CartRepository.getCurrentCart().resetOrderSubscription()
            onComplete(true, null)
        }

        context.getString(2132017273)
    }

    /**
     * Builds a copy of the current cart from the selection. A type with no selected voucher is
     * cleared. Each selected voucher replaces the earlier one of its type, so the last one wins.
     */
    fun buildCart(): CartModel {
        val cart = CartRepository.getCurrentCart().duplicate()
        val vouchers = selectedVouchers.value ?: listOf()

        if (vouchers.filter { it.prmDiscountType == VoucherDiscountType.DELIVERY }.isEmpty()) {
            cart.clearDeliveryVoucher()
        }
        if (vouchers.filter { it.prmDiscountType == VoucherDiscountType.ORDER }.isEmpty()) {
            cart.clearOrderVouchers()
        }

        for (voucher in vouchers) {
            if (voucher.prmDiscountType == VoucherDiscountType.DELIVERY) {
                cart.clearDeliveryVoucher()
                cart.setDeliveryVoucher(voucher)
                continue
            }
            cart.clearOrderVouchers()
            cart.setOrderVouchers(listOf(voucher))
        }
        return cart
    }

    fun onSearchTextChanged(code: String) {
        textSearch.value = code
        if (code.isEmpty()) {
            clearSearch()
            return
        }

        // Searching starts only from five characters. Shorter text sets the keyword to empty so no
        // request runs, yet the screen still stays in search mode. Loading shows once the search
        // for a new keyword starts; a keyword just searched is not sent again.
        if (code.length >= 5) {
            setSearchState(SearchVoucherState(isLoading = false, voucherListState = null))
            searchVoucher.value = code
        } else {
            searchVoucher.value = ""
            setSearchState(SearchVoucherState(isLoading = false, voucherListState = null))
        }

        isSearching.value = true
    }

    /**
     * Loading state is shown while redeeming. On success the voucher is selected and, when
     * isUpdate is true, sent to the cart. The callback runs in either case.
     */
    fun redeemVoucher(voucher: VoucherModel, position: Int?, isUpdate: Boolean, onComplete: (Boolean, String?) -> Unit) {
        setSearchState(SearchVoucherState(true, true, null))

        VoucherRepository.redeem(voucher.code) { success, message ->
            setSearchState(SearchVoucherState(false, false, null))
            if (success) {
                applyVoucher(voucher, voucher.prmDiscountType)
                applyToCart(isUpdate)
            }
            onComplete(success, message)
        }
    }

    fun clearVoucherList() {
        listVoucher.value = listOf()
        // Resets to empty VoucherModel instances rather than null.
        detailVoucher.value = VoucherModel()
        autoApplyVoucher.value = VoucherModel()
        cancelBinding.value = false

        binding = -1
    }

    fun clearSearch() {
        searchVoucher.value = ""
        textSearch.value = ""
        isSearching.value = false
        setSearchState(SearchVoucherState(false, false, null))
    }

    /**
     * Also marks the current cart as changed and sets its subscription quota. A subscription
     * voucher sets the quota for its type. Any other voucher resets that type's subscription.
     */
    fun applyVoucher(voucher: VoucherModel, voucherType: VoucherDiscountType) {
        val cart = CartRepository.getCurrentCart()
        cart.voucherUpdated = true

        val vouchers = selectedVouchers.value?.toMutableList() ?: ArrayList()
        // A cart holds only one voucher per discount type
        vouchers.removeIf { it.prmDiscountType == voucherType }
        vouchers.add(voucher)

        if (voucher.isSubscription) {
            if (voucher.isDelivery()) {
                cart.subscription = cart.subscription.copy(deliveryId = voucher.prmId)
            } else {
                cart.subscription = cart.subscription.copy(orderId = voucher.prmId)
            }
        } else if (voucher.isDelivery()) {
            cart.resetDeliverySubscription()
        } else {
            cart.resetOrderSubscription()
        }

        selectedVouchers.value = vouchers
        setCartVouchers(vouchers)
    }

    fun setSearchState(state: SearchVoucherState) {
        searchLoading.value = state
    }

    fun setCartVouchers(vouchers: List<VoucherModel>) {
        cartVoucherList.value = vouchers
    }

    fun updateButtonText(hasOrder: Boolean, hasDelivery: Boolean) {
        buttonText.value = context.resources.getString(
            if (!hasOrder && !hasDelivery) {
                // With no voucher the text depends on whether the default country is active.
                if (CountryRepository.isDefaultCountry()) 2132020804 else 2132020805
            } else {
                2132019635
            }
        )
    }

    /**
     * cartVoucherList takes the selection captured before the request, and only once the update
     * succeeds. With isUpdate false nothing is sent.
     */
    fun applyToCart(isUpdate: Boolean) {
        if (isUpdate) isApplying.value = true
        // Captured before buildCart so the list applied later matches what was sent.
        val vouchers = selectedVouchers.value ?: listOf()
        val cart = buildCart()
        if (isUpdate) {
            CartRepository.updateCart(cart, false, false) { success, _ ->
                isApplying.value = false
                if (success) {
                    setCartVouchers(vouchers)
                }
            }
        }
    }

    /// Used by the voucher handlers (CourierVoucherHandler)

    /** Shows [state] as the state of the voucher search. */
    fun setUiState(state: SearchVoucherState) {
        searchLoading.value = state
    }

    /**
     * Sends the cart with the selected vouchers for a new summary (see CartRepository.submitCart);
     * a failure shows the cart error and emits the error.
     */
    fun submitCart(isInternalSubmission: Boolean) {
        isApplying.value = true
        CartRepository.submitCart(buildCart(), isInternalSubmission) { success, error ->
            isApplying.value = false
            cartResponseError.value = !success
            if (!success && error != null) errorSubject.onNext(error)
        }
    }

    // The names the voucher list screen (VoucherListFragment) and the voucher detail actions use.
    fun containsVoucherCode(code: String): Boolean = isVoucherApplied(code)
    fun selectVoucher(voucher: VoucherModel, voucherType: VoucherDiscountType) = applyVoucher(voucher, voucherType)
    /** The cart's vouchers, shown as applied and kept in the selection (buildCart sends the selection). */
    fun setAppliedVouchers(vouchers: List<VoucherModel>) {
        selectedVouchers.value = vouchers
        setCartVouchers(vouchers)
    }
    val viewMode: LiveData<ViewMode> get() = mode
    val mutableViewMode: MutableLiveData<ViewMode> get() = _mode
    val searchState: MutableLiveData<List<Any>> get() = searchVoucherList
    /** The list's third section (VoucherListUpdater's selection list), not the selected vouchers. */
    val selectionState = MutableLiveData<List<Any>>(listOf())
    val listState: MutableLiveData<List<Any>> get() = listVoucher
    val selectedVoucherState: MutableLiveData<VoucherModel> get() = detailVoucher
    /** The voucher being bound (applied), or -1 for none (see clearVoucherList). */
    val selectedIndex: Int get() = binding
    /** Set until the list was filled from the cart's vouchers; cleared while the detail screen opened from a delivery checkout is on top. */
    var isFirstLoad = true
    /** Asks the voucher list screen to load its list again (after the cart's vouchers changed). */
    val searchSubject: io.reactivex.rxjava3.subjects.PublishSubject<Any> = io.reactivex.rxjava3.subjects.PublishSubject.create()

    /** Runs the voucher search for the keyword typed, unless it was the last one searched. */
    fun search() {
        val keyword = textSearch.value
        if (keyword.isNotEmpty()) onSearchTextChanged(keyword)
    }

    /**
     * Loads the category vouchers of store [storeId] (user/vouchers; from the cart the cart is sent,
     * so the distance is checked) into [availableVouchers] and [listVoucher].
     */
    fun fetchCategoryVouchers(storeId: Int, isCart: Boolean) {
        isShowLoadingTab.value = true
        VoucherRepository.fetchCategoryVouchers(isCart, storeId, CartRepository.getCurrentCart(),
            coffee.fore2.fore.data.repository.MapRepository.lastLocation,
            object : callbacks.AddressSelectionHandler {
                override fun onResult(p1: Any?, p2: Any?, p3: Any?): Any? {
                    val vouchers = (p1 as? List<*>)?.filterIsInstance<VoucherModel>() ?: emptyList()
                    availableVouchers.value = vouchers
                    listVoucher.value = vouchers
                    isShowLoadingTab.value = false
                    return Unit
                }
            })
    }

    var voucherType: VoucherDiscountType
        get() = currentTab
        set(value) { currentTab = value }

    /// Used by the voucher list screen (VoucherListFragment, VoucherListClickHandler)

    /** Whether the typed search code can be applied; reset whenever the screen enters or reopens in search. */
    val mutableCanApply = MutableLiveData(false)
    /** The messages shown under the search field; emptied with mutableCanApply. */
    val messages = mutableStateOf<List<String>>(listOf())
    /** The binding-cancel flag (see cancelBinding, clearVoucherList). */
    val voucherMediator: MutableLiveData<Boolean> get() = cancelBinding
    /** The voucher opened on the detail screen (see clearVoucherList). */
    val orderVoucher: MutableLiveData<VoucherModel> get() = detailVoucher
    /** The voucher to apply on its own (see clearVoucherList). */
    val deliveryVoucher: MutableLiveData<VoucherModel> get() = autoApplyVoucher
    /** Asks the voucher list screen to reload its vouchers (after a voucher was removed). */
    val clearSubject: io.reactivex.rxjava3.subjects.PublishSubject<Any> = io.reactivex.rxjava3.subjects.PublishSubject.create()

    /** Drops the voucher being bound (see clearVoucherList). */
    fun resetSelection() {
        binding = -1
    }

    /** Loads the voucher list again (the list screen listens to searchSubject). */
    fun reload() {
        searchSubject.onNext(Unit)
    }

    /**
     * Sends the selected vouchers again: from the cart as a cart update, else (or while only staged
     * for a delivery checkout) as a summary request of the cart built from the selection.
     */
    fun applyVouchers(isUpdate: Boolean, isStaged: Boolean, onComplete: (Boolean, coffee.fore2.fore.network.EndpointError?) -> Any?) {
        isApplying.value = true
        val cart = buildCart()
        val done: (Boolean, coffee.fore2.fore.network.EndpointError?) -> Unit = { success, error ->
            isApplying.value = false
            if (success) setCartVouchers(selectedVouchers.value ?: listOf())
            onComplete(success, error)
            Unit
        }
        if (isUpdate && !isStaged) {
            CartRepository.updateCart(cart, false, false, done)
        } else {
            CartRepository.submitCart(cart, true, done)
        }
    }

    /** The delivery voucher's counterpart of applyVouchers (a delivery voucher is never only staged). */
    fun voucherApplyCallback(isUpdate: Boolean, onComplete: (Boolean, coffee.fore2.fore.network.EndpointError?) -> Any?) =
        applyVouchers(isUpdate, false, onComplete)

    /** redeemVoucher for a callback taking (success, message) as plain objects (EndpointResultHandler). */
    @JvmName("redeemVoucherAny")
    fun redeemVoucher(voucher: VoucherModel, position: Int?, isUpdate: Boolean, onComplete: kotlin.jvm.functions.Function2<Any?, Any?, Any?>) =
        redeemVoucher(voucher, position, isUpdate) { success: Boolean, message: String? -> onComplete.invoke(success, message); Unit }

    /** Shows [error] (an EndpointError's text, else the throwable's message) as an error toast. */
    fun showErrorToast(context: Context, error: Throwable) {
        val message = error.message ?: return
        coffee.fore2.fore.uiparts.ForeToast.errorToast(context).showMessage(message)
    }

    /// Used by ResponseHandler's default branch (the cart update sent with the selected vouchers)
    /** Emits once the cart was updated with the vouchers, to go on to checkout. */
    val checkoutEvent: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = io.reactivex.rxjava3.subjects.PublishSubject.create()
    /** Emits the error of a failed cart update. */
    val errorEvent: io.reactivex.rxjava3.subjects.PublishSubject<coffee.fore2.fore.network.EndpointError> = io.reactivex.rxjava3.subjects.PublishSubject.create()
    /** The cart's items of [cartType] as the update left them. */
    val cartItemsLive = MutableLiveData<List<coffee.fore2.fore.data.model.CartItemModel>>(listOf())
    /** The product type whose cart items are shown; null for every item. */
    var cartType: coffee.fore2.fore.data.model.ProductTypeEnum? = null
    /** The applying flag (isApplying), under the name the cart-update callback clears it by. */
    val loadingLive: MutableLiveData<Boolean> get() = isApplying

    /// The tabbed voucher list (ComposeContentLambda kind 10)

    /** True while the vouchers of the list are being fetched. */
    val isShowLoadingTab = mutableStateOf(false)
    /** The vouchers the tabs split: the search's result while a keyword is typed, else the list. */
    private fun tabSource(): List<VoucherModel> =
        if (textSearch.value.isNotEmpty()) searchResult.value.orEmpty() else availableVouchers.value
    /** The public tab: the vouchers the user has not claimed. */
    val tabVoucherUiModel = androidx.compose.runtime.derivedStateOf { tabSource().filter { !it.isClaimed } }
    /** The private tab: the user's own (claimed) vouchers. */
    val tabPrivateVouchersUiModel = androidx.compose.runtime.derivedStateOf { tabSource().filter { it.isClaimed } }
    /** The pay-later tab: the vouchers of a pay-later campaign. */
    val tabPayLaterVouchersUiModel = androidx.compose.runtime.derivedStateOf {
        tabSource().filter { it.campaignType.equals("paylater", ignoreCase = true) }
    }
    val isVisiblePublicVoucher = androidx.compose.runtime.derivedStateOf { tabVoucherUiModel.value.isNotEmpty() }
    val isVisiblePrivateVoucher = androidx.compose.runtime.derivedStateOf { tabPrivateVouchersUiModel.value.isNotEmpty() }
    /** The keyword typed in the search field. */
    val searchKeyword get() = textSearch
    /** The status messages of the typed code, listed under the search field. */
    val listVoucherStatusBottomSheetState: androidx.compose.runtime.State<List<String>> get() = messages
    /** The voucher chosen on the list, shown with its actions. */
    val bottomSheetVoucherDetailUiState: LiveData<VoucherModel> get() = detailVoucher
    /** The text of the bottom button. */
    val labelText: LiveData<String> get() = buttonText
    /** True when the cart refused the vouchers sent. */
    val bottomSheetShowValidationStateUi get() = cartResponseError
}
