/*
 * Backs the loyalty screens with Compose state and LiveData. refresh is the entry point: it shows
 * the cached loyalty info and requests fresh info, requests the eligible rewards and, when
 * needsReload is set, the vouchers. Responses come back through LoyaltyResponseHandler and
 * LoyaltyResultCallback, which write straight into this model's public fields; the
 * eligible-rewards callbacks go on to call fetchRewards. infoLoading and eligibilityLoading merge
 * into combinedLoading, and the reward detail quantity and point total live in scrollPosition.
 */
package loyalty

import android.app.Application
import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Observer
import app.format.CartManager
import app.dravotia.ResultHandler2
import rewards.RewardDetail
import api.ApiRequest
import app.network.handlers.ResponseListener
import coffee.fore2.fore.compose.LoyaltyProductItemState
import coffee.fore2.fore.compose.screens.LoyaltyDetailPointTotalState
import coffee.fore2.fore.compose.screens.LoyaltyDetailScreenState
import coffee.fore2.fore.data.model.VoucherDiscountType
import coffee.fore2.fore.data.model.loyalty.LoyaltyInfoModel
import coffee.fore2.fore.data.model.loyalty.LoyaltyProductModel
import coffee.fore2.fore.data.repository.ApiResponseHandler2
import coffee.fore2.fore.data.repository.ApiResponseHandler3
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.FavoriteRepository
import coffee.fore2.fore.data.repository.LoyaltyRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.screens.payments.PaymentCallback
import coffee.fore2.fore.uiparts.HomeLoyaltyBannerState
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.EndpointManager
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

class LoyaltyViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The application's base context, used for strings and shared preferences, so it outlives any
     * screen.
     */
    var context: Context = getApplication<Application>().baseContext

    val store = CartManager(context)

    val rewardsState = mutableStateOf(emptyList<Any>(), structuralEqualityPolicy())

    val voucherCode = mutableStateOf("", structuralEqualityPolicy())

    var lastFetchTime = 0L

    /**
     * An empty banner with zero points until the first loyalty info response replaces it.
     */
    val summaryState = mutableStateOf(HomeLoyaltyBannerState(0, "", "", false, false, false), structuralEqualityPolicy())

    val showCoachmark = mutableStateOf(false, structuralEqualityPolicy())

    /** The home loyalty banner (see summaryState), as the compiled home content reads it. */
    val customerServiceState get() = summaryState

    /** Whether the loyalty tooltip (coachmark) shows (see showCoachmark). */
    val isTooltipEnabled get() = showCoachmark

    /** Whether the chosen address is served, as the home screen reads it; true until set otherwise. */
    val isAddressServiceable = mutableStateOf(true, structuralEqualityPolicy())

    val _loyaltyInfo = MutableLiveData<LoyaltyInfoModel>()
    /**
     * loyaltyInfoLive and loyaltyInfo are the same object as _loyaltyInfo, so the response
     * handler's writes reach readers of every name.
     */
    val loyaltyInfoLive = _loyaltyInfo
    /** The loyalty info under the name the product detail and loyalty screens read it by. */
    @JvmField val loyaltyInfo: MutableLiveData<LoyaltyInfoModel> = _loyaltyInfo

    val _rewardProducts = MutableLiveData<List<LoyaltyCategory>>()
    val rewardProductsLive = _rewardProducts

    val screenState = mutableStateOf(LoyaltyDetailScreenState(), structuralEqualityPolicy())

    /**
     * Holds the detail screen's chosen quantity as total and its cost as point, as
     * updateScrollState computes them.
     */
    val scrollPosition = mutableStateOf(LoyaltyDetailPointTotalState(), structuralEqualityPolicy())

    fun getCurrentScrollPosition() = scrollPosition.value

    /** The reward detail screen's names: the chosen quantity with its total points, the reward. */
    val pointTotal get() = scrollPosition
    fun currentPointTotal(): LoyaltyDetailPointTotalState = getCurrentScrollPosition()
    /** True while the chosen quantity needs more points than the user holds. */
    val isPointInsufficient get() = hasNextPage
    fun userPoint(): Int = getPoints()
    fun decreaseQuantity() = updateScrollState()

    var layout = RewardDetail()
    /** The reward the detail screen shows. */
    val product: RewardDetail get() = layout

    val promoVisible = mutableStateOf(false, structuralEqualityPolicy())

    val title = mutableStateOf("", structuralEqualityPolicy())

    val subtitle = mutableStateOf("", structuralEqualityPolicy())

    /**
     * Filled by the eligible-rewards callback, one item per product.
     */
    val rewardItems = mutableStateOf<List<LoyaltyProductItemState>>(emptyList(), structuralEqualityPolicy())

    /** The reward products the product list screen shows (the same state as [rewardItems]). */
    val productList get() = rewardItems

    /** A failed voucher load, shown as an error screen: whether it shows, its title and message. */
    val showError = mutableStateOf(false, structuralEqualityPolicy())
    val errorTitle = mutableStateOf("", structuralEqualityPolicy())
    val errorMessage = mutableStateOf("", structuralEqualityPolicy())

    val note = mutableStateOf("", structuralEqualityPolicy())

    val hasNextPage = mutableStateOf(false, structuralEqualityPolicy())

    fun setPromoVisible(visible: Boolean) {
        promoVisible.value = visible
    }

    val rewardsLoading = MutableLiveData(false)

    /** The id of the reward category on show (the category tabs select it). */
    val pageNumber = MutableLiveData(0)
    val pageNumberLive: MutableLiveData<Int> get() = pageNumber
    val _page = MutableLiveData(0)
    val page = _page
    val infoLoading = MutableLiveData(false)
    val eligibilityLoading = MutableLiveData(false)
    val eligibilityLoadingLive = eligibilityLoading
    /**
     * Starts false; a change to either source runs updateLoadingState, which ORs them, so the flag
     * stays true while either request is open.
     */
    val combinedLoading = MediatorLiveData<Boolean>().apply {
        setValue(false)
        addSource(infoLoading, Observer { LoyaltyResultCallback(this@LoyaltyViewModel, 3)(it) })
        addSource(eligibilityLoadingLive, Observer { LoyaltyResultCallback(this@LoyaltyViewModel, 4)(it) })
    }

    /**
     * 0 until loyalty info is loaded.
     */
    fun getPoints() = _loyaltyInfo.value?.point ?: 0

    var currentPage = 1

    /**
     * Gates fetchVouchers: true at start so the first call sends, cleared when a request goes out,
     * set again by a voucher error or refreshEligibility(true).
     */
    var needsReload = true

    /**
     * Sent with currentPage as the page and perpage parameters of the voucher request.
     */
    val pageSize = 50

    fun fetchLoyaltyInfo() {
        // Marks info loading before the cached info is published; the type 0 response handler
        // clears it.
        infoLoading.setValue(true)

        _loyaltyInfo.setValue(LoyaltyRepository.loyaltyInfo)

        val handler = LoyaltyResponseHandler(this, 0)
        val responseHandler = ApiResponseHandler2(handler, 23)

        ApiRequest(RequestMethod.GET, "loyalty").also {
            it.setListener(ResponseListener(responseHandler))
            EndpointManager.apiClient?.add(it)
        }
    }

    fun fetchRewards() {
        // Both flags are cleared by the non-zero branch of LoyaltyResponseHandler when the reward
        // response arrives.
        rewardsLoading.setValue(true)
        eligibilityLoading.setValue(true)
        _rewardProducts.value?.size

        val handler = LoyaltyResponseHandler(this, 1)
        val responseHandler = ApiResponseHandler2(handler, 25)

        ApiRequest(RequestMethod.GET, "loyalty/reward").also {
            it.setListener(ResponseListener(responseHandler))
            EndpointManager.apiClient?.add(it)
        }
    }

    fun fetchVouchers() {
        if (needsReload) {
            // The first ORDER voucher code in the cart, or an empty string when there is none, is
            // kept before the request.
            voucherCode.value = CartRepository.getVouchers(
                VoucherDiscountType.ORDER,
            ).firstOrNull()?.code ?: ""
            needsReload = false
            // A previous error screen is hidden before the retry.
            showError.value = false

            val onSuccess = PaymentCallback(this, 17)
            val onError = LoyaltyResultCallback(this, 2)
            val resultHandler = ApiResponseHandler3(9, onSuccess, onError)

            val url = "loyalty/reward/voucher"
            val params = mapOf("page" to "$currentPage", "perpage" to "$pageSize")

            ApiRequestFactory.get(url, params).also {
                it.setListener(ResponseListener(resultHandler))
                EndpointManager.apiClient?.add(it)
            }
        }
    }

    fun updateLoadingState() {
        // A flag with no value counts as false: info false and eligibility true give true.
        val isLoading = (infoLoading.value ?: false) ||
                (eligibilityLoading.value ?: false)
        combinedLoading.setValue(isLoading)
    }


    fun reset() {
        // Clears the info, reward categories and coachmark; loading flags, needsReload and
        // vouchers stay as they are.
        _loyaltyInfo.setValue(LoyaltyInfoModel())
        _rewardProducts.setValue(emptyList())
        showCoachmark.value = false
    }



    fun fetchItem(id: Int, onSuccess: (List<LoyaltyProductModel>) -> Unit, onError: (EndpointError?) -> Unit) {
        val repository = FavoriteRepository

        // Looks the product up in the store currently chosen in StoreRepository.
        repository.fetchProductDetail(
            StoreRepository.storeId,
            id,
            ResultHandler2(
                this,
                onSuccess,
                onError,
                2,
            ),
        )
    }

    fun updateScrollState() {
        // A quantity of 1 is left as is. E.g. layout.end 30, layout.start 10 and total 3 give
        // total 2 with 40 points; with 35 user points hasNextPage becomes true.
        if (getCurrentScrollPosition().total > 1) {
            scrollPosition.value =
                LoyaltyDetailPointTotalState(
                    getCurrentScrollPosition().total - 1,
                    (layout.end - layout.start) * (getCurrentScrollPosition().total - 1),
                )

            // Reads the state just written, so the check uses the new total.
            hasNextPage.value = getCurrentScrollPosition().point > getPoints()
        }
    }

    /** The reward categories as last loaded: the category chips, and the reward list (those with rewards). */
    var categories: List<LoyaltyCategory> = emptyList()
    /**
     * Recomputed on each read from the last categories set.
     */
    val productItems: List<LoyaltyCategory> get() = categories.filter { it.products.isNotEmpty() }

    fun updateCategories(data: List<LoyaltyCategory>) {
        categories = data
    }

    /** Loads the loyalty page again; [force] also reloads the vouchers already loaded. */
    fun refreshEligibility(force: Boolean) {
        if (force) needsReload = true
        refresh()
    }

    fun refresh() {
        fetchLoyaltyInfo()
        // Inside run, this is the cached info, so the callbacks name the view model with
        // this@LoyaltyViewModel.
        LoyaltyRepository.loyaltyInfo.run {
            val onSuccess = LoyaltyResultCallback(this@LoyaltyViewModel, 0)
            val onError = LoyaltyResultCallback(this@LoyaltyViewModel, 1)
            // Whichever of the two result callbacks runs, it starts fetchRewards, so the reward
            // categories load after the eligibility answer.
            val resultCallback = ApiResponseHandler3(3, onError, onSuccess)
            ApiRequest(RequestMethod.GET, "loyalty/reward/eligible").also {
                it.setListener(ResponseListener(resultCallback))
                EndpointManager.apiClient?.add(it)
            }
        }
        // Runs last and sends nothing unless needsReload is set.
        fetchVouchers()
    }
}
