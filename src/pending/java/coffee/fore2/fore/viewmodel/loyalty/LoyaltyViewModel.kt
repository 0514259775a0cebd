/*
 * Holds the state for the loyalty screens and drives their network calls. refreshLoyalty loads the
 * member's points, the eligible products, the product categories and the first page of vouchers.
 * Other methods serve the product detail, store lookup and redeem flow. Results are written to
 * Compose state holders and LiveData fields that the UI reads, and _combinedLoading merges two of
 * the loading flags. Voucher paging shares pageIndex and canFetchVouchers, which refreshLoyalty
 * resets before calling fetchVouchers. getProductDetailById stores selectedProduct, which
 * goToPreviousPage and redeemLoyaltyProduct both read, so it has to run first.
 */
package coffee.fore2.fore.viewmodel.loyalty

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.data.model.CrowdLevel
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.model.loyalty.LoyaltyInfoModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.LanguageRepository
import coffee.fore2.fore.data.repository.LoyaltyRepository
import coffee.fore2.fore.data.repository.MapRepository
import coffee.fore2.fore.data.repository.ProductRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.data.repository.VoucherRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.viewmodel.utils.CartUtil
import coffee.fore2.fore.viewmodel.*

import app.adapter.FaqGroupViewHolder

import loyaltyheader.LoyaltyState

import coffee.fore2.fore.compose.LoyaltyProductItemState
import loyaltyitems.VoucherItem

import loyalty.LoyaltyCategory
import loyalty.LoyaltyProductDetail

import coffee.fore2.fore.compose.screens.LoyaltyDetailScreenState
import coffee.fore2.fore.compose.screens.LoyaltyDetailPointTotalState

import app.format.CurrencyConfig

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Extends AndroidViewModel so that an application-level context is available for string resources
 * and shared preferences without holding on to a screen.
 */
class LoyaltyViewModel(application: Application): AndroidViewModel(application) {

    /**
     * Every getString and getSharedPreferences call in this class goes through this context. The
     * lint warning about keeping a Context in a field is suppressed here.
     */
    @SuppressLint("StaticFieldLeak")
    var context: Context = getApplication<Application>().baseContext

    /**
     * fetchProduct uses this to put single-variant products straight into the cart.
     */
    val cartUtil = CartUtil(context)

    /**
     * Accumulates vouchers across pages: fetchVouchers appends each page to it and refreshLoyalty
     * empties it.
     */
    val _voucherItems = mutableStateOf(emptyList<VoucherItem>())
    /**
     * Set on every fetchVouchers call to the code of the first voucher already on the order, or to
     * an empty string when the order has none.
     */
    val _voucherCode = mutableStateOf("")
    /**
     * Rebuilt after every successful fetchUserLoyaltyInfo from the points and the tier texts
     * computed there.
     */
    val _headerState = mutableStateOf(LoyaltyState())
    /**
     * Becomes true only once per install for a member, through fetchUserLoyaltyInfo;
     * resetLoyaltyInfo sets it back to false.
     */
    val _showCoachmark = mutableStateOf(false)
    val _productDetail = mutableStateOf(LoyaltyDetailScreenState())
    /**
     * Holds a page number and a totalPoints value; getProductDetailById starts it at page 1 with
     * the cost of one unit, and goToPreviousPage steps it back.
     */
    val _pageState = mutableStateOf(LoyaltyDetailPointTotalState())
    /**
     * Covers the store lookup, product fetch and add-to-cart flow; hideLoading clears it at the
     * end of each branch.
     */
    val _isLoading = mutableStateOf(false)
    val _storeCode = mutableStateOf("")
    val _storeAddress = mutableStateOf("")
    val _eligibleProducts = mutableStateOf(emptyList<LoyaltyProductItemState>())
    val _voucherCountText = mutableStateOf("")
    /**
     * Holds whether the current page total exceeds the member's points, as computed in
     * getProductDetailById and goToPreviousPage.
     */
    val _hasNextPage = mutableStateOf(false)

    /**
     * Shows the repository's cached info first and the fresh server result once it arrives;
     * loyaltyInfo exposes the same object.
     */
    val _loyaltyInfo = MutableLiveData<LoyaltyInfoModel>()
    val loyaltyInfo: MutableLiveData<LoyaltyInfoModel> = _loyaltyInfo

    val _categories = MutableLiveData<List<LoyaltyCategory>>()
    val categories: MutableLiveData<List<LoyaltyCategory>> = _categories

    /**
     * Written only by a successful getProductDetailById; until then it holds a freshly constructed
     * detail.
     */
    var selectedProduct: LoyaltyProductDetail = LoyaltyProductDetail()

    val _isLoadingProducts = MutableLiveData<Boolean>(false)
    val _selectedCategoryId = MutableLiveData<Int>(0)
    val selectedCategoryId: MutableLiveData<Int> = _selectedCategoryId

    val _isLoadingInfo = MutableLiveData<Boolean>(false)
    val _isLoadingEligible = MutableLiveData<Boolean>(false)
    val isLoadingEligible: MutableLiveData<Boolean> = _isLoadingEligible

    /**
     * Starts at false and recomputes whenever either the info flag or the eligible flag changes,
     * so it stays true while either request is in flight.
     */
    val _combinedLoading = MediatorLiveData<Boolean>().apply {
        setValue(false)
        addSource(_isLoadingInfo) { updateCombinedLoading() }
        addSource(isLoadingEligible) { updateCombinedLoading() }
    }


    /**
     * Starts at 1 and goes up by one only after a full page comes back. refreshLoyalty puts it
     * back to 1.
     */
    var pageIndex = 1
    /**
     * Guards fetchVouchers. It is false while a request is in flight and after the last page has
     * arrived.
     */
    var canFetchVouchers = true
    /**
     * A page holding exactly this many vouchers means more may follow. For example, 20 returned
     * moves pageIndex to 2, while 7 returned stops paging.
     */
    val pageSize = 20
    var lastRefreshTime: Long = 0

    fun selectCategory(category: LoyaltyCategory) {
        _selectedCategoryId.setValue(category.id)
    }

    /**
     * Returns 0 until loyalty info has been loaded, so any positive page total then counts as
     * above the member's points.
     */
    fun getCurrentPoints(): Int {
        return _loyaltyInfo.value?.points ?: 0
    }

    /**
     * A null flag counts as not loading.
     */
    private fun updateCombinedLoading() {
        val infoLoading = _isLoadingInfo.value ?: false
        val eligibleLoading = _isLoadingEligible.value ?: false
        _combinedLoading.setValue(infoLoading || eligibleLoading)
    }

    /**
     * Clears the points, the categories and the coachmark. The header state and the voucher list
     * are left as they are.
     */
    fun resetLoyaltyInfo() {
        _loyaltyInfo.setValue(LoyaltyInfoModel())
        _categories.setValue(emptyList())
        setShowCoachmark(false)
    }

    fun isLoading(): Boolean = _isLoading.value

    fun getStoreCode(): String = _storeCode.value
    fun getStoreAddress(): String = _storeAddress.value

    fun getEligibleProducts(): List<LoyaltyProductItemState> = _eligibleProducts.value

    fun getPageState(): LoyaltyDetailPointTotalState = _pageState.value


    /**
     * Starts the info, eligible-products and voucher requests one after another without waiting
     * for any of them. The product list is fetched from both the success and the error callback of
     * the eligible list, so categories load either way.
     */
    fun refreshLoyalty() {
        fetchUserLoyaltyInfo()
        LoyaltyRepository.fetchEligibleList(
            { products ->
                fetchProductList()
                _eligibleProducts.value = products.map { product ->
                    val realPoint = if (product.discount > 0) {
                        context.getString(R.string.number_point)
                            .replace("{number}", product.point.toString())
                    } else ""

                    LoyaltyProductItemState(
                        product.id,
                        "https://s3.ap-southeast-1.amazonaws.com/static-assets.example/" + product.imageUrl,
                        product.name,
                        context.getString(R.string.number_point)
                            .replace("{number}", (product.point - product.discount).toString()),
                        realPoint
                    )
                }
            },
            { error ->
                fetchProductList()
            }
        )
        // Paging must be reset before fetchVouchers runs, otherwise its guard would block the call
        // once an earlier refresh had reached the last page.
        pageIndex = 1
        canFetchVouchers = true
        _voucherItems.value = emptyList()
        fetchVouchers()
    }

    /**
     * Raises both the products flag and the eligible flag, which feeds _combinedLoading. Both are
     * cleared in the callback whatever the outcome. On failure the previous categories are kept.
     */
    private fun fetchProductList() {
        _isLoadingProducts.setValue(true)
        _isLoadingEligible.setValue(true)
        _categories.value?.size
        LoyaltyRepository.fetchProductList { success, data, error ->
            if (success) {
                _categories.setValue(data)
            }
            _isLoadingProducts.setValue(false)
            _isLoadingEligible.setValue(false)
        }
    }

    /**
     * On success onComplete is called before the detail, selectedProduct and page state are
     * updated. On failure the caller gets a freshly constructed empty detail instead of the server
     * value.
     */
    fun getProductDetailById(
        id: Int,
        onComplete: (Boolean, LoyaltyProductDetail, EndpointError?) -> Unit
    ) {
        LoyaltyRepository.getProductDetailById(id) { success, product, error ->
            val emptyProduct = LoyaltyProductDetail()
            if (success) {
                onComplete(success, product, error)
                val detail = LoyaltyDetailScreenState(
                    "https://s3.ap-southeast-1.amazonaws.com/static-assets.example/" + product.imageUrl,
                    product.name,
                    product.description,
                    context.getString(R.string.number_point).replace(
                        "{number}",
                        (product.point - product.discount).toString()
                    ),
                    context.getString(R.string.number_point).replace(
                        "{number}",
                        product.point.toString()
                    ),
                    product.terms,
                    product.expiryDate
                )
                _productDetail.value = detail
                selectedProduct = product
                // The net cost of one unit is the first page total. For example, point 10 and
                // discount 3 give totalPoints 7, so a member with 5 points gets hasNextPage true.
                val sizeCount = product.point - product.discount
                setPageState(LoyaltyDetailPointTotalState(1, sizeCount))
                setHasNextPage(getPageState().totalPoints > getCurrentPoints())
            } else {
                onComplete(success, emptyProduct, error)
            }
        }
    }

    private fun hideLoading() {
        _isLoading.value = false
    }

    /**
     * Uses the selected store when there is one. Otherwise it fetches stores near
     * MapRepository.lastLocation and picks the first one that is open and not BUSY. If no store
     * qualifies, the store code and address stay unchanged and fetchProduct still runs with
     * StoreRepository.selectedStoreId as it stands. On a lookup error, loading is hidden and
     * onError is called only for a non-null error.
     */
    fun getNearestStore(
        productId: Int,
        onSuccess: (ProductModel) -> Unit,
        onError: (EndpointError) -> Unit
    ) {
        _isLoading.value = true
        val selectedStore = StoreRepository.getSelectedStore()
        if (selectedStore != null) {
            _storeCode.value = selectedStore.code
            _storeAddress.value = selectedStore.getAddress()
            fetchProduct(
                productId,
                onSuccess = { product ->
                        onSuccess(product)
                },
                onError = onError
            )
        } else {
            StoreRepository.fetchAllStores(
                null,
                MapRepository.lastLocation,
                true,
                onError = { error ->
                    error?.let(onError)
                    hideLoading()
                }
            ) { stores ->
                val firstAvailableStore = stores.firstOrNull { store ->
                    store.isOpen && store.crowdLevel != CrowdLevel.BUSY
                }
                firstAvailableStore?.let { store ->
                    StoreRepository.setSelectedStore(store)
                    _storeCode.value = store.code
                    _storeAddress.value = store.getAddress()
                }

                fetchProduct(
                    productId,
                    onSuccess = { product ->
                            onSuccess(product)

                    },
                    onError = onError
                )
            }
        }
    }


    /**
     * A product with exactly one variant is added to the cart as that variant with quantity 1, and
     * onSuccess then receives the variant. Products with zero or several variants are passed to
     * onSuccess unchanged. Both success paths set the order method to NONE. Loading is hidden at
     * the end of every path, including a failed cart add with a null error, which calls no
     * callback.
     */
    @SuppressLint("CheckResult")
    fun fetchProduct(
        productId: Int,
        onSuccess: (ProductModel) -> Unit,
        onError: (EndpointError) -> Unit
    ) {
        ProductRepository.fetchProduct(
            StoreRepository.selectedStoreId,
            productId
        ) { success, product, error ->
            if (success) {
                if (product.variants.size == 1) {
                    val variant = product.variants.first()
                    val cartItem = CartItemModel.fromProduct(variant, emptyList(), 1, 0, 0)
                    cartUtil.addToCart(cartItem, false, "") { successAddCart, err ->
                        if (successAddCart) {
                            CartRepository.setOrderMethod(OrderMethod.NONE)
                            onSuccess(variant)
                        } else err?.let { e -> onError(e) }

                        hideLoading()
                    }
                } else {
                    CartRepository.setOrderMethod(OrderMethod.NONE)
                    onSuccess(product)
                    hideLoading()
                }
            } else {
                hideLoading()
                error?.let(onError)
            }
        }
    }


    /**
     * Sends selectedProduct.id together with productId, so getProductDetailById must have
     * succeeded first. An error reaches onError only when it is non-null.
     */
    @SuppressLint("CheckResult")
    fun redeemLoyaltyProduct(
        productId: Int,
        onSuccess: (String) -> Unit,
        onError: (EndpointError) -> Unit
    ) {
        LoyaltyRepository.redeemLoyaltyProduct(
            selectedProduct.id,
            productId,
            { voucherCode ->
                onSuccess(voucherCode)
            },
            { error ->
                error?.let(onError)
            }
        )
    }

    fun setPageState(state: LoyaltyDetailPointTotalState) {
        _pageState.value = state
    }

    fun setHasNextPage(hasNextPage: Boolean) {
        _hasNextPage.value = hasNextPage
    }

    /**
     * Does nothing on page 1 or below. Otherwise the total is recomputed as the new page times the
     * unit cost: for example, page 3 with a unit cost of 7 becomes page 2 with total 14.
     */
    fun goToPreviousPage() {
        if (_pageState.value.page <= 1) return

        val previousPage = _pageState.value.page - 1
        val previousTotal = (_pageState.value.page - 1) * (selectedProduct.point - selectedProduct.discount)

        _pageState.value = LoyaltyDetailPointTotalState(previousPage, previousTotal)
        setHasNextPage(_pageState.value.totalPoints > getCurrentPoints())
    }

    fun setVoucherCode(code: String) {
        _voucherCode.value = code
    }

    fun setShowCoachmark(code: Boolean) {
        _showCoachmark.value = code
    }


    /**
     * Publishes the repository's cached info immediately so the screen has data, then replaces it
     * when the request succeeds. The info loading flag is cleared whether or not the request
     * succeeds.
     */
    @SuppressLint("CheckResult")
    fun fetchUserLoyaltyInfo() {
        _isLoadingInfo.setValue(true)
        _loyaltyInfo.setValue(LoyaltyRepository.cachedLoyaltyInfo)

        LoyaltyRepository.fetchUserLoyaltyInfo { success, loyaltyInfo, error ->
            if (success) {
                loyaltyInfo?.let { info ->
                    _loyaltyInfo.setValue(info)
                    // The target is the net cost of the next product. Points at or above the
                    // target give the tier-3 text with tier2Achieved set. A shortfall of 4 or less
                    // gives the "more points" text with tierAchieved set. For example, a target of
                    // 10 with 7 points leaves 3, which falls in the second case. Anything else
                    // gives the generic redeem text.
                    val prevTarget = info.nextProduct.point - info.nextProduct.discount
                    val tierName = info.nextProduct.name
                    val remainingPoint = prevTarget - info.points

                    val (loyaltyStatusText, tierAchieved, tier2Achieved) = when {
                        info.points >= prevTarget -> {
                            val text = context.getString(R.string.loyalty_text_tier_3)
                            Triple(text, false, true)
                        }
                        remainingPoint <= 4 -> {
                            val raw = context.getString(R.string.loyalty_text_more_poin)
                            val text = raw
                                .replace("{point}", "$remainingPoint")
                                .replace("{item}", tierName)
                            Triple(text, true, false)
                        }
                        else -> {
                            val text = context.getString(R.string.redeem_your_point_for_interesting_gift)
                            Triple(text, false, false)
                        }
                    }

                    // Built only when some points expire soon, with the date formatted as day,
                    // short month and year in the app language.
                    val tierExpiredText = if (info.expireSoonPoints > 0) {
                        val raw = context.getString(R.string.point_will_expired_on_date)
                        val pointExpired = raw.replace("{points}", "${info.expireSoonPoints}")

                        val date = info.expireSoonDate.time
                        val formatter = SimpleDateFormat(
                            "dd MMM yyyy",
                            Locale.forLanguageTag(LanguageRepository.languageCode)
                        )
                        val finalExpired = formatter.format(date)

                        pointExpired.replace("{date}", finalExpired)
                    } else ""

                    _headerState.value = LoyaltyState(
                        info.points,
                        loyaltyStatusText,
                        tierExpiredText,
                        FeatureFlags.isLoyaltyEnabled,
                        tierAchieved,
                        tier2Achieved
                    )

                    // The coachmark is shown only to members, and only while the "show_coachmark"
                    // preference is still at its default of true; the preference is then written
                    // as false.
                    if (info.isMember) {
                        val prefs = context.getSharedPreferences(
                            "fore-token",
                            Context.MODE_PRIVATE
                        )
                        val isFirstTime = prefs.getBoolean("show_coachmark", true)

                        if (isFirstTime) {
                            setShowCoachmark(true)
                            val editor = prefs.edit()
                            editor.putBoolean(
                                "show_coachmark",
                                false
                            )
                            editor.apply()
                            editor.commit()
                        }
                    }

                }
            }
            _isLoadingInfo.setValue(false)
        }
    }

    /**
     * Records the voucher code on the order, then blocks further calls while the request runs. On
     * success paging is re-enabled only after a full page. On error it is re-enabled with
     * pageIndex unchanged, so the next call retries the same page.
     */
    fun fetchVouchers() {
        if (!canFetchVouchers) return

        val usedVoucher = CartRepository.getOrderVouchers().firstOrNull()
        val category = usedVoucher?.code ?: ""
        setVoucherCode(category)

        canFetchVouchers = false

        VoucherRepository.fetchLoyaltyVoucher(
            pageIndex = pageIndex,
            pageSize = pageSize,
            onSuccess = { vouchers, pageCount ->
                if (vouchers.size == pageSize) {
                    pageIndex++
                    canFetchVouchers = true
                } else {
                    canFetchVouchers = false
                }

                val result = vouchers.map { voucher ->
                    val hours = FaqGroupViewHolder.hoursUntil(voucher.endCalendar.time)
                    // Vouchers ending in under 24 hours show an hours-left text: for example, 5
                    // hours gives the hours text with 5. Later ones show the formatted end date.
                    val isHour = hours < 24L

                    val finalDate = if (isHour) {
                        val day = context.getString(R.string.voucher_hours_left)
                        day.replace("{hours}", FaqGroupViewHolder.hoursUntil(voucher.endCalendar.time).toString())
                    } else {
                        val date = voucher.endCalendar.time
                        val formatter = SimpleDateFormat(
                            "dd MMM yyyy",
                            Locale.forLanguageTag(LanguageRepository.languageCode)
                        )
                        val finalExpired = formatter.format(date)
                        finalExpired.trim()
                    }

                    // A minimum order of zero or less shows the dash string instead of a price.
                    val finalPrice: String = if (voucher.minOrder <= 0.0) {
                        context.getString(R.string.dash_symbol)
                    } else {
                        CurrencyConfig.formatPrice(null, voucher.minOrder)
                    }

                    VoucherItem(
                        voucher.id,
                        voucher.title,
                        finalPrice,
                        finalDate,
                        isHour,
                        voucher.code,
                        voucher
                    )
                }

                val updatedList = _voucherItems.value + result
                _voucherItems.value = updatedList

                val voucherCountText = if (pageCount > 0) "$pageCount" else ""
                _voucherCountText.value = voucherCountText
            },
            onError = { error ->
                canFetchVouchers = true
            }
        )
    }

}
