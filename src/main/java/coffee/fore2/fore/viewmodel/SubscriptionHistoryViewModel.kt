package coffee.fore2.fore.viewmodel

import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.model.LeftRightTextModel
import app.model.SubscriptionActiveModel
import coffee.fore2.fore.compose.screens.SubHistoryListState
import coffee.fore2.fore.data.model.SubsHistoryStatus
import coffee.fore2.fore.data.model.SubscriptionHistoryModel

class SubscriptionHistoryViewModel(application: Application) : AndroidViewModel(application) {

    val context: Context = getApplication<Application>().baseContext
    val detailState = mutableStateOf(SubHistoryListState())
    val historyLiveData = MutableLiveData<SubscriptionHistoryModel>()
    val historyDetailLiveData: LiveData<SubscriptionHistoryModel> = historyLiveData
    val selectedHistoryLiveData = MutableLiveData<Boolean>()
    val statusLiveData = MutableLiveData<SubscriptionActiveModel>()
    /**
     * These mediators recompute whenever any of their sources change.
     */
    val detailItemsLiveData = MediatorLiveData<List<LeftRightTextModel>>()
    val cancelVisibleLiveData = MediatorLiveData<Boolean>()
    val timeoutStatusLiveData = MediatorLiveData<Map<String, Any?>>()
    /**
     * These are the payment method ids for which a pending payment may be cancelled.
     */
    val statusColors = listOf(68, 35)
    var isRefreshing: Boolean = false
    var retryLimit: Int = 0
    val maxItems = 10
    var isDetailVisible: Boolean = false
    var isButtonEnabled: Boolean = false

    init {
        MutableLiveData<Any?>()
        // Id 3 rebuilds the price rows on each history change. Ids 4 and 5 feed the cancel flag
        // from history and selection. Ids 6 and 7 merge timeout with status.
        detailItemsLiveData.addSource(historyDetailLiveData, SubscriptionHistoryCallback(this, 3))
        cancelVisibleLiveData.addSource(historyDetailLiveData, SubscriptionHistoryCallback(this, 4))
        cancelVisibleLiveData.addSource(selectedHistoryLiveData, SubscriptionHistoryCallback(this, 5))
        timeoutStatusLiveData.addSource(historyDetailLiveData, SubscriptionHistoryCallback(this, 6))
        timeoutStatusLiveData.addSource(statusLiveData, SubscriptionHistoryCallback(this, 7))
    }

    fun currentDetailState(): SubHistoryListState = detailState.value

    /** Paging of the history list, reset when the screen is left. */
    @JvmField
    var page = 0
    @JvmField
    var isLastPage = false

    /** How many history rows are loaded so far (the next page follows them). */
    val loadedItemCount: Int get() = detailState.value.items.size

    /** A new history screen starts from an empty list with no detail open. */
    fun onViewCreated() {
        detailState.value = SubHistoryListState()
        isDetailVisible = false
    }

    fun emitTimeoutStatus(timeout: Long, status: SubscriptionActiveModel) {
        // Observers read the values under the keys "timeout" and "status".
        timeoutStatusLiveData.value = mapOf("timeout" to timeout, "status" to status)
    }

    fun updateDetailVisibility(model: SubscriptionHistoryModel, showCancelButton: Boolean) {
        // A payment counts as pending while waiting for payment, or while waiting for retry with
        // the last update still in process.
        val isPendingPayment = model.status == SubsHistoryStatus.WAITING_FOR_PAYMENT ||
                (model.status == SubsHistoryStatus.WAITING_FOR_RETRY && model.lastUpdateStatus.updateStatus == SubsHistoryStatus.IN_PROCESS)
        // Cancel shows only when the payment is pending, the method is in statusColors,
        // continue-payment is not hidden, and the caller allows it.
        val shouldShowCancel = isPendingPayment && statusColors.contains(model.historyDetail.paymentMethodId) && !model.hideContinuePayment && showCancelButton
        cancelVisibleLiveData.value = shouldShowCancel
    }

    /** The history list state under the names the history page callback (ViewCallbacks) uses. */
    val detailStateHolder get() = detailState

    fun getDetailState(): SubHistoryListState = currentDetailState()

    /**
     * Loads the latest subscription order from the server into historyLiveData; [onComplete]
     * runs when the answer (or the error) is in.
     */
    fun fetchSubscriptionOrder(onComplete: () -> Unit) {
        viewModelScope.launch {
            coffee.fore2.fore.data.repository.getLatestHistoryOrder({ history ->
                history?.let { historyLiveData.postValue(it) }
                onComplete()
            }, { onComplete() })
        }
    }

    /** Asks the server for the subscription status; a failure leaves an empty status. */
    fun fetchSubscriptionStatus() {
        coffee.fore2.fore.data.repository.SubscriptionRepository.getSubscriptionStatus({ status ->
            statusLiveData.postValue(status ?: SubscriptionActiveModel())
        }, { statusLiveData.postValue(SubscriptionActiveModel()) }, true)
    }

    /// The names the history detail screen (SubscriptionHistoryDetailFragment) uses

    /** The package being paid: its payment page, once a payment was started for it. */
    class SelectedPackage {
        var paymentLink: String = ""
    }

    val selectedPackage = SelectedPackage()

    /** Loads the latest subscription order into historyLiveData. */
    fun getLatestHistoryOrder() = fetchSubscriptionOrder { }

    /** Loads the stored order [orderId] into historyLiveData. */
    fun getSubsHistoryUpdate(orderId: Int) {
        coffee.fore2.fore.data.repository.SubscriptionRepository.getSubscription(orderId, { history: SubscriptionHistoryModel? ->
            history?.let { historyLiveData.postValue(it) }
        }, { })
    }

    /** Reopens the payment of the unpaid subscription order (GET subscription/continue-pay). */
    fun continuePay(onComplete: callbacks.AddressSelectionHandler) = coffee.fore2.fore.data.repository.SubscriptionRepository.continuePay(onComplete)

    /** Cancels the unpaid order (or the pending plan change), then reloads the latest order; [onError] gets a refusal. */
    fun cancelOrder(onError: (coffee.fore2.fore.network.EndpointError?) -> Unit = {}) {
        coffee.fore2.fore.data.repository.SubscriptionRepository.cancelOrderUpdate { success, error ->
            if (success) getLatestHistoryOrder() else onError(error)
        }
    }
}
