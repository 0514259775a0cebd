package coffee.fore2.fore.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import api.ApiRequest
import coffee.fore2.fore.data.model.OrderRate
import coffee.fore2.fore.data.repository.ResponseCallbackHandler
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.RequestMethod
import app.network.handlers.ResponseListener
import app.model.ReviewOrderModel
import app.model.ReviewOrderRateModel
import coffee.fore2.fore.viewmodel.ResponseHandler2

class OrderReviewViewModel(application: Application) : AndroidViewModel(application) {

    val context = getApplication<Application>().baseContext
    var isFirstLoad = false

    var rateList: ReviewOrderModel? = null
    val ratingKeys = listOf("rvw009", "rvw004", "rvw005")

    var orderId: Int = 0

    /** The order under review (the same as [orderId]), and whether the screen was opened from a review. */
    var currentId: Int
        get() = orderId
        set(value) { orderId = value }
    var currentFlag: Boolean = false

    /** Selects [rate] as the order's rating ([selectRating]). */
    fun setRate(rate: OrderRate) = selectRating(rate)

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
        newOutcomes()
        outcomesFromLoad = true
        // Kept so later calls on this view model refer to the order whose review was last
        // requested.
        this.orderId = orderId
        loadingData.value = true
        // The same kind code 11 goes to both the result handler and the callback handler, so the
        // response is routed back to this view model.
        val resultHandler = ResponseHandler2(11, this, onComplete)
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

    /** The star rate of the selected choice (null until the review is loaded and one is picked). */
    val selectedRate: LiveData<OrderRate?> = review.map { it?.rate }

    // Both are made new for each opening of the screen (initWithParams), so an outcome of an
    // earlier visit is not replayed to the new one.
    private var loadErrorData = MutableLiveData<Throwable?>()
    /** Why the review could not be loaded. */
    val loadErrors: LiveData<Throwable?> get() = loadErrorData

    private var submitResultData = MutableLiveData<Throwable?>()
    /** The outcome of [submit]: null when the review was sent, otherwise why it failed. */
    val submitResult: LiveData<Throwable?> get() = submitResultData

    /**
     * Sets the screen up for [orderId]: loads its review unless it is the one already loaded, then
     * preselects [review] stars (1 to 5; anything else selects nothing). [fromReview] is true when
     * the user came from the review prompt, so a sent review just closes the screen.
     */
    fun initWithParams(orderId: Int, review: Int, fromReview: Boolean) {
        isFirstLoad = fromReview
        // A load started by the screen already gave it new outcome holders (see newOutcomes).
        if (!outcomesFromLoad) newOutcomes()
        outcomesFromLoad = false
        val preselect = { if (review in 1..5) selectRating(OrderRate.fromValue(review)) }
        if (rateList?.orderId == orderId) {
            preselect()
        } else {
            loadOrderReview(orderId) { success, error ->
                if (success) preselect() else loadErrorData.value = Exception(error?.text)
            }
            outcomesFromLoad = false
        }
    }

    private var outcomesFromLoad = false

    private fun newOutcomes() {
        loadErrorData = MutableLiveData()
        submitResultData = MutableLiveData()
    }

    /** The star rate picked on the stars row (1 to 5). */
    fun selectRating(star: Int) = selectRating(OrderRate.fromValue(star))

    /** Keeps the typed feedback as the review's note. */
    fun onFeedbackChanged(feedback: CharSequence) {
        rateList?.reviewNote = feedback.toString()
    }

    /** Sends the loaded review; the outcome goes to [submitResult]. */
    fun submit() {
        val model = rateList ?: return
        loadingData.value = true
        // POST review/order-review: the selected order rate with its selected tags, the note, and
        // each selected product with its selected rate, tags and note.
        val body = org.json.JSONObject()
        body.put("uor_id", model.orderId)
        model.orderRates.firstOrNull { it.isSelected }?.let { rate ->
            body.put("revor_id", rate.id)
            body.put("uor_review_tag", org.json.JSONArray(rate.tagList.filter { it.isSelected }.map { it.id }))
        }
        body.put("uor_review_note", model.note)
        val products = org.json.JSONArray()
        for (product in model.products.filter { it.selected }) {
            val productBody = org.json.JSONObject()
            productBody.put("uorpd_id", product.id)
            product.rates.firstOrNull { it.selected }?.let { rate ->
                productBody.put("revpd_id", rate.id)
                productBody.put("uorpd_review_tag", org.json.JSONArray(rate.tagList.filter { it.selected }.map { it.id }))
            }
            productBody.put("uorpd_review_note", product.note)
            products.put(productBody)
        }
        body.put("uorpd_review_list", products)
        val request = com.bumptech.glide.ApiRequestFactory.post("review/order-review", body)
        request.setCallback { response: api.ApiResponse ->
            val success = response.isSuccess
            loadingData.postValue(false)
            successData.postValue(success)
            submitResultData.postValue(if (success) null else Exception(EndpointError.fromResponse(response)?.text))
        }
        coffee.fore2.fore.network.EndpointManager.apiClient?.enqueue(request)
    }
}
