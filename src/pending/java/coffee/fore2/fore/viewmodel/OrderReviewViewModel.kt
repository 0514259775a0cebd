package coffee.fore2.fore.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import api.ApiRequest
import coffee.fore2.fore.data.model.OrderRate
import coffee.fore2.fore.data.repository.ResponseCallbackHandler
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.RequestMethod
import app.network.handlers.ResponseListener
import app.model.ReviewOrderModel
import app.model.ReviewOrderRateModel
import coffee.fore2.fore.viewmodel.ResponseHandler2 as ViewModelResultHandler

class OrderReviewViewModel(application: Application) : AndroidViewModel(application) {

    val context = getApplication<Application>().baseContext
    var isFirstLoad = false

    var rateList: ReviewOrderModel? = null
    val ratingKeys = listOf("rvw009", "rvw004", "rvw005")

    var orderId: Int = 0

    private val loadingData = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingData
    /** The loading flag, the loaded review and its rate choices, as the review result handler sets them. */
    val isLoading: MutableLiveData<Boolean> get() = loadingData
    var reviewOrder: ReviewOrderModel?
        get() = rateList
        set(value) { rateList = value }
    /** The loaded review, as the review submit reads it. */
    val reviewModel: ReviewOrderModel? get() = rateList
    val reviewItems = MutableLiveData<List<ReviewOrderRateModel>?>()

    private val successData = MutableLiveData(false)
    val success: LiveData<Boolean> = successData

    private val reviewData = MutableLiveData<ReviewOrderRateModel>()
    val review: LiveData<ReviewOrderRateModel> = reviewData

    private val errorData = MutableLiveData<Boolean>()
    val error: LiveData<Boolean> = errorData

    /**
     * Emits a fresh object on every change of loading or success, so one observer reacts to
     * either; the value itself carries no meaning.
     */
    val sourceMediator = MediatorLiveData<Any>().apply {
        addSource(loading) { value = Any() }
        addSource(success) { value = Any() }
    }

    fun loadOrderReview(orderId: Int, onComplete: (Boolean, EndpointError?) -> Any?) {
        // Kept so later calls on this view model refer to the order whose review was last
        // requested.
        this.orderId = orderId
        loadingData.value = true
        // The same kind code 11 goes to both the result handler and the callback handler, so the
        // response is routed back to this view model.
        val resultHandler = ViewModelResultHandler(11, this, onComplete)
        val callback = ResponseCallbackHandler(resultHandler, 11)
        val url = "review/order-review/$orderId"
        val request = ApiRequest(RequestMethod.GET, url)
        request.setResponseListener(ResponseListener(callback))
        // Queue the request only when the shared network queue exists
        coffee.fore2.fore.network.EndpointManager.apiClient?.add(request)
    }

    fun selectRating(rating: OrderRate) {
        // Nothing happens until a rate list has been loaded.
        val rateList = rateList?: return
        // Every rate is cleared first so that at most one rate stays selected.
        rateList.orderRateList.forEach { it.isSelected = false }
        val newRate = rateList.orderRateList.firstOrNull { it.rate == rating } ?: return
        newRate.isSelected = true
        // Tags are reset only when the rate actually changes; picking the same rate again keeps
        // its chosen tags.
        if (review.value?.rate != newRate.rate) {
            newRate.tagList.forEach { it.isSelected = false }
        }
        reviewData.value = newRate
    }
}
