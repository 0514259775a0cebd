package coffee.fore2.fore.viewmodel

import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import app.model.SubDataModel
import app.model.SubscriptionActiveModel
import coffee.fore2.fore.compose.screens.SubscriptionListInfoScreenState
import coffee.fore2.fore.compose.screens.SubscriptionListScreenState
import coffee.fore2.fore.data.model.SubsHistoryStatus
import coffee.fore2.fore.data.model.SubscriptionHistoryLastUpdateModel
import coffee.fore2.fore.data.repository.SubscriptionRepository

class SubscriptionViewModel(application: Application) : AndroidViewModel(application) {

    var pageIndex: Int? = null
    var context: Context = getApplication<Application>().baseContext
    /**
     * Screen states are Compose state, so assigning a new value recomposes readers.
     */
    val detailState = mutableStateOf(SubscriptionListScreenState())
    val cartState = mutableStateOf(SubscriptionListInfoScreenState())
    /**
     * Zero is the starting loading state before any refresh.
     */
    val loadingState = mutableStateOf(0)
    val errorState = mutableStateOf("")
    var retryCount: Int = 0
    var pollCount: Int = 0
    var totalAmount: Double = 0.0
    var historyUpdate: SubscriptionActiveModel? = null

    /** The user's current subscription as last loaded, and whether there is one to manage. */
    val activeSubscription: SubscriptionActiveModel? get() = historyUpdate
    val isAvailableSubs: Boolean get() = historyUpdate != null

    /** The amount the subscription checkout charges. */
    val checkoutPrice: Double get() = totalAmount

    /**
     * The detail screen's views of the states above: the plan tabs ([detailState]), the selected
     * plan's info ([cartState]), the loading step and the error text. Derived, so reading them in
     * composition follows the underlying states.
     */
    val state: androidx.compose.runtime.State<viewstate.SubscriptionListState>
        get() = androidx.compose.runtime.derivedStateOf { detailState.value.toListState() }
    val stockAvailability: androidx.compose.runtime.State<viewstate.InfoState>
        get() = androidx.compose.runtime.derivedStateOf { cartState.value.toInfoState() }
    val pageState: androidx.compose.runtime.State<Int> get() = loadingState
    val error: androidx.compose.runtime.State<String> get() = errorState
    var orderId: String = ""
    var orderStatus: String = ""
    var paymentMethod: String = ""
    var couponCode: String = ""

    /**
     * Callbacks 0 and 1 are the success and failure handlers passed to the repository.
     */
    fun refresh(scroll: Boolean = true, context: Context = this.context) {
        // Detail and cart states are reset before the request, so stale content is not shown while
        // it runs.
        this.detailState.value = SubscriptionListScreenState(isLoading = true)
        this.cartState.value = SubscriptionListInfoScreenState(false)
        // The stored context is replaced by the caller's, so later resource lookups use the latest
        // context passed.
        this.context = context
        val subsInProcess = SubscriptionRepository.cart
        SubscriptionRepository.getSubscriptionStatus(
            SubscriptionCallback(this, 0),
            SubscriptionCallback(this, 1),
            scroll
        )
    }

    /**
     * Polling is needed only while the subscription is inactive. It is skipped when an in-process
     * update belongs to a different subscription id. With no history, empty defaults are compared.
     */
    fun isPollingNeeded(): Boolean {
        val isSubscriptionActive = historyUpdate?.subData?.isActive ?: false
        if (!isSubscriptionActive) {
            val subData = historyUpdate?.subData ?: SubDataModel()
            val lastUpdate = historyUpdate?.lastUpdateStatus ?: SubscriptionHistoryLastUpdateModel()
            if (subData.id != lastUpdate.subsId && lastUpdate.updateStatus == SubsHistoryStatus.IN_PROCESS) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * Callbacks 3 and 4 handle success and failure for this single subscription lookup.
     */
    fun fetchHistory(subId: Int) {
        val subsInProcess = SubscriptionRepository.cart
        SubscriptionRepository.getSubscriptionPlan(
            subId,
            SubscriptionCallback(this, 3),
            SubscriptionCallback(this, 4)
        )
    }

    /** Reopens the payment of the user's unpaid subscription order (GET subscription/continue-pay). */
    fun continuePay(onComplete: callbacks.AddressSelectionHandler) = SubscriptionRepository.continuePay(onComplete)

    /**
     * Repeats the user's last plan update with its plan and payment method (POST
     * subscription/update-order); [onComplete] gets success, the payment link (empty when none) and
     * the error.
     */
    fun updateSubscriptionOrder(onComplete: callbacks.AddressSelectionHandler) {
        val last = historyUpdate?.lastUpdateStatus ?: SubscriptionHistoryLastUpdateModel()
        SubscriptionRepository.updateSubscription(last.subsId, last.paymentMethodId,
            { url -> onComplete(true, url, null) }, { error -> onComplete(false, "", error) })
    }

    /**
     * Confirms the plan update of the manage sheet: sends the user's last plan update (POST
     * subscription/update-order), then loads the screen's data again whatever the answer.
     */
    fun updateSubscription() {
        val last = historyUpdate?.lastUpdateStatus ?: SubscriptionHistoryLastUpdateModel()
        SubscriptionRepository.updateSubscription(last.subsId, last.paymentMethodId,
            { refresh(context = context) }, { refresh(context = context) })
    }
}

/** The plan tabs as the subscription screens take them. */
internal fun SubscriptionListScreenState.toListState(): viewstate.SubscriptionListState =
    viewstate.SubscriptionListState(isLoading, isError, categories.map { viewstate.SubscriptionListItem(it.id, it.title, it.isBest) })

/** The selected plan's info as the subscription screens take it. */
internal fun SubscriptionListInfoScreenState.toInfoState(): viewstate.InfoState = viewstate.InfoState(
    isLoading = isLoading, isError = isError, isActive = isActive,
    hasWarning = isExpiring, isChangePlanPending = changePlanPending,
    title = title, description = headerInfo, statusText = footerInfo, warningText = expiringText,
    price = finalPrice, originalPrice = basicPrice,
    activePackageName = currentPackageActive, activePackageIcon = currentPackageIcon,
    headerColor = backgroundColor, benefitTickets = vouchers,
    isExpiring = isExpiring, isPaymentNeedRetry = isPaymentNeedRetry,
    footerInfo = footerInfo, packageIcon = packageIcon, activeColor = activeColor,
)
