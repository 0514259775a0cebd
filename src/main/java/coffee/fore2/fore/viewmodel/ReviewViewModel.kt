/*
 * Loads an order's review data through ReviewRepository, exposes the busy flags, the chosen rate
 * and the product list as LiveData, and sends the edited review back. prefetchReviewData must run
 * first, because selectRating and submitReview return without doing anything while review is null.
 * submitEnabled is derived from the two busy flags.
 */
package coffee.fore2.fore.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import coffee.fore2.fore.data.model.OrderRate
import coffee.fore2.fore.data.repository.AppReviewRepository
import coffee.fore2.fore.data.repository.ReviewRepository
import coffee.fore2.fore.network.EndpointError

import app.model.ReviewProductModel
import app.model.ReviewOrderModel
import app.model.ReviewOrderRateModel
import coffee.fore2.fore.data.repository.tags

class ReviewViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Mutable model that selectRating edits in place and submitReview sends as a whole.
     */
    var review: ReviewOrderModel? = null
    var flag: Boolean = false
    var orderId: Int = 0

    private val context: Context = getApplication<Application>().baseContext

    // ===== Loading =====
    private val loading = MutableLiveData(false)
    val loadingState: LiveData<Boolean> = loading

    private val submitting = MutableLiveData(false)
    val submittingState: LiveData<Boolean> = submitting

    // ===== Selection =====
    private val selectedItem = MutableLiveData<ReviewOrderRateModel>()
    val selectedItemState: LiveData<ReviewOrderRateModel> = selectedItem

    // ===== Product Reviews =====
    private val reviewItems = MutableLiveData<List<ReviewProductModel>>()
    val reviewItemsState: LiveData<List<ReviewProductModel>> = reviewItems

    // ===== Submit =====
    // Enabled only while neither loading nor submitting
    val submitEnabled = MediatorLiveData<Boolean>()

    val reviewCodes = listOf("rvw009", "rvw004", "rvw005")

    init {
        // Each source reads the other flag's current value, treating unset as false. For example,
        // loading false and submitting true gives false.
        submitEnabled.addSource(loadingState) {
            submitEnabled.value = !it && !(submittingState.value ?: false)
        }
        submitEnabled.addSource(submittingState) {
            submitEnabled.value = !(loadingState.value ?: false) && !it
        }
    }

    fun prefetchReviewData(orderId: Int, onComplete: (Boolean, EndpointError?) -> Unit) {
        this.orderId = orderId
        loading.value = true
        ReviewRepository.getReviewData(orderId) { success, data, error ->
            loading.value = false
            if (success) {
                review = data
                reviewItems.value = data?.productList
            }
            onComplete(success, error)
        }
    }

    fun selectRating(orderRate: OrderRate) {
        val rates = review?.orderRates ?: return

        // Unselect all rates
        rates.forEach { it.selected = false }

        val selected = rates.firstOrNull { it.rate == orderRate } ?: return
        selected.selected = true

        // Reset tags when the selected rate changes
        if (selectedItemState.value?.rate != selected.rate) {
            selected.tags.forEach { it.selected = false }
        }

        selectedItem.value = selected
    }

    fun submitReview(onComplete: (Boolean, EndpointError?) -> Unit) {
        val data = review ?: return
        submitting.value = true
        ReviewRepository.submitReview(data) { success, error ->
            submitting.value = false
            // With no rate chosen, this counts as one star, so the app-review step is not
            // advanced.
            val rate = selectedItemState.value?.rate ?: OrderRate.STAR_ONE
            if (success && rate == OrderRate.STAR_FIVE) {
                // Only starts the flow from NONE, so a flow already under way is not reset;
                // persistStep stores the new step.
                if (AppReviewRepository.currentStep == AppReviewRepository.FlowStep.NONE) {
                    AppReviewRepository.currentStep = AppReviewRepository.FlowStep.STEP1_REVIEW_ORDER
                    AppReviewRepository.INSTANCE.persistStep()
                }
            }
            onComplete(success, error)
        }
    }
}
