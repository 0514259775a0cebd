package coffee.fore2.fore.data.repository

import api.ApiRequest
import callbacks.AddressSelectionHandler
import coffee.fore2.fore.data.model.SubscriptionCartModel
import coffee.fore2.fore.data.model.SubscriptionHistoryModel
import app.model.SubscriptionModel
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.screens.purchasable.StateMapperLambda
import coffee.fore2.fore.viewmodel.MultiActionCallback
import coffee.fore2.fore.viewmodel.StateUpdateLambda
import coffee.fore2.fore.viewmodel.SubscriptionHistoryCallback
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.EndpointManager
import app.core2.SubscriptionDao
import app.core2.SubscriptionActiveDao
import app.core2.SubsHistoryDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.handlers.ResponseListener
import app.model.SubscriptionActiveModel
import coffee.fore2.fore.data.repository.RepositoryLoginObserver
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONObject
import api.ApiResponse
import models.SubscriptionItem
import models.SubscriptionStatus

/**
 * Holds subscription state for the process; every network call is dropped silently when the
 * request queue EndpointManager.apiClient is null.
 */
object SubscriptionRepository {

    val allowedPlanIds = listOf(4, 68, 35)

    var cart: SubscriptionCartModel = SubscriptionCartModel()


    init {
        // Carries over the selected id when it is one of the allowed ones
        cart = SubscriptionCartModel().apply {
            val payment = PaymentRepository.selectedPaymentId
            // The selected payment id is stored as quantity only when it is in allowedPlanIds, for
            // example 35 is kept and 5 leaves the default.
            if (allowedPlanIds.contains(payment)) quantity = payment
        }
        PaymentRepository.selectionSubject
            .subscribe(RepositoryLoginObserver.subscriptionCartUpdater, RepositoryLoginObserver.errorHandler)
    }

    fun isExpired(order: SubscriptionActiveModel): Boolean {
        // The pattern uses the default locale and time zone, and an unparseable date throws while
        // a null parse result falls back to now, making that check false.
        val subscriptionDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            .parse(order.subData.endDate) ?: Date()
        val currentDate = Date(order.createdAt)
        // createdAt is read as epoch milliseconds, so any creation time in the past also counts as
        // expired.
        return subscriptionDate.before(Date()) || currentDate.before(Date())
    }

    /**
     * All three stores stay null until set elsewhere, and every local read or clear is skipped
     * while they are.
     */
    var subscriptionCache: SubscriptionDao? = null
    var subscriptionDao: SubscriptionActiveDao? = null
    var subscriptionStore: SubsHistoryDao? = null

    /** The local copies of the plans, the active subscription and the order history. */
    fun initDao(plans: SubscriptionDao, active: SubscriptionActiveDao, history: SubsHistoryDao) {
        subscriptionCache = plans
        subscriptionDao = active
        subscriptionStore = history
    }

    fun deleteSubscription(id: Int, onSuccess: () -> Unit, onError: (EndpointError?) -> Unit) {
        val handler = ApiResponseHandler3(7, onSuccess, onError)
        val body = JSONObject()
        body.put("id", id)
        val request = ApiRequest(RequestMethod.DEL, "subscription", body)
        request.setListener(ResponseListener(handler))
        EndpointManager.apiClient?.add(request)
    }

    fun cancelOrderUpdate(onComplete: (Boolean, EndpointError?) -> Unit) {
        val handler = ApiResponseCallback2(6, onComplete)
        val body = JSONObject()
        val request = ApiRequest(RequestMethod.DEL, "subscription/update-order", body)
        request.setListener(ResponseListener(handler))
        EndpointManager.apiClient?.add(request)
    }

    fun continuePay(onComplete: AddressSelectionHandler) {
        val handler = RepositoryResponseHandler(onComplete, 10)
        val request = ApiRequest(RequestMethod.GET, "subscription/continue-pay")
        request.setListener(ResponseListener(handler))
        EndpointManager.apiClient?.add(request)
    }

    fun fetchSubscriptionHistory(page: Int, perPage: Int, onComplete: AddressSelectionHandler) {
        // The page number doubles as the key the fetched page is stored under.
        val handler = SubscriptionResponseHandler(onComplete, page)
        val params = LinkedHashMap<String, String>()
        params["page"] = page.toString()
        params["perpage"] = perPage.toString()
        val request = ApiRequestFactory.get("subscription/history-order", params)
        request.setListener(ResponseListener(handler))
        EndpointManager.apiClient?.add(request)
    }

    fun requestSubscriptionStatus(onSuccess: (SubscriptionActiveModel?) -> Unit, onError: (EndpointError?) -> Unit) {
        val handler = PlaceAndSubscriptionHandler(0, onError, onSuccess)
        val request = ApiRequest(RequestMethod.GET, "subscription/status")
        request.setListener(ResponseListener(handler))
        EndpointManager.apiClient?.add(request)
    }

    fun requestSubscriptionPlan(
        onSuccess: (List<SubscriptionModel>?) -> Unit,
        onError: (EndpointError?) -> Unit,
    ) {
        val handler = PlaceAndSubscriptionHandler(1, onError, onSuccess)
        val request = ApiRequest(RequestMethod.GET, "subscription/plan")
        request.setListener(ResponseListener(handler))
        EndpointManager.apiClient?.add(request)
    }

    /**
     * onError is never called, and onSuccess is not invoked when the store is unset.
     */
    fun getLatestHistoryOrder(onSuccess: SubscriptionHistoryCallback, onError: StateUpdateLambda) {
        // Each call starts a new scope that is never cancelled, and callbacks run on an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            subscriptionStore?.findDateLatest {
                onSuccess(it)
            }
        }
    }

    fun getSubsHistory(id: Int, onSuccess: MultiActionCallback, onError: StateMapperLambda) {
        CoroutineScope(Dispatchers.IO).launch {
            subscriptionStore?.findById(id) {
                onSuccess(it)
            }
        }
    }

    fun getSubscription(id: Int, onSuccess: (SubscriptionHistoryModel?) -> Unit, onError: (Any?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            subscriptionStore?.findById(id) {
                onSuccess(it)
            }
        }
    }

    /**
     * The active subscription (see [getSubscriptionStatus]) for untyped listeners: [onSuccess] gets
     * it only when there is one, [onError] gets the error.
     */
    fun loadActiveSubscriptions(onSuccess: (Any?) -> Any?, onError: (Any?) -> Any?, isOnline: Boolean) =
        getSubscriptionStatus({ if (it != null) onSuccess(it) }, { onError(it) }, isOnline)

    // Asks the server when isOnline is set, otherwise reads the local copy
    fun getSubscriptionStatus(onSuccess: (SubscriptionActiveModel?) -> Unit, onError: (EndpointError?) -> Unit, isOnline: Boolean) {
        // The online path can report errors, but the offline path never calls onError.
        if (isOnline) requestSubscriptionStatus(onSuccess, onError)
        else CoroutineScope(Dispatchers.IO).launch {
            subscriptionDao?.get {
                onSuccess(it)
            }
        }
    }

    // Asks the server when isOnline is set, otherwise reads the local copy; an empty copy (cleared
    // when the subscription changes, as a stopped package does) is asked of the server again
    fun getSubscriptions(onSuccess: (List<SubscriptionModel>?) -> Unit, onError: (EndpointError?) -> Unit, isOnline: Boolean) {
        if (isOnline) requestSubscriptionPlan(onSuccess, onError)
        else CoroutineScope(Dispatchers.IO).launch {
            subscriptionCache?.get {
                if (it.isEmpty()) requestSubscriptionPlan(onSuccess, onError) else onSuccess(it)
            }
        }
    }

    /** Keeps [status] as the only stored active subscription, the one read when offline. */
    fun saveSubscriptionStatus(status: SubscriptionActiveModel) {
        subscriptionDao?.let {
            it.clear()
            it.insert(status)
        }
    }

    /** Keeps [plans] as the stored plans, the ones read when offline. */
    fun saveSubscriptions(plans: List<SubscriptionModel>) {
        subscriptionCache?.let {
            it.clear()
            it.insertAll(plans)
        }
    }

    fun resetDao() {
        // The three clears run in sequence on one background coroutine, and the method returns
        // before they finish.
        CoroutineScope(Dispatchers.IO).launch {
            subscriptionCache?.clear()
            subscriptionDao?.clear()
            subscriptionStore?.clear()
        }
    }

    fun updateSubscriptionOrder(planId: Int, paymentMethodId: Int, onSuccess: (Any?) -> Unit, onError: (EndpointError?) -> Unit) {
        // Argument order differs from the other PlaceAndSubscriptionHandler calls, where onError
        // comes before onSuccess.
        val handler = PlaceAndSubscriptionHandler(3, onSuccess, onError)
        val body = JSONObject()
        body.put("subscr_plan_id", planId)
        body.put("pymtd_id", paymentMethodId)
        val request = ApiRequestFactory.post("subscription/update-order", body)
        request.setListener(ResponseListener(handler))
        EndpointManager.apiClient?.add(request)
    }

    /** The user's subscription for the checkout: [getSubscriptionStatus], as a [SubscriptionStatus]. */
    fun getSubscriptionStatus(isOnline: Boolean, succeed: (SubscriptionStatus) -> Unit, failed: (EndpointError?) -> Unit) =
        getSubscriptionStatus({ active ->
            succeed(if (active == null) SubscriptionStatus() else SubscriptionStatus(active.subData, active.isNewUser))
        }, failed, isOnline)

    /**
     * The plan [planId] from the server's plan list, as the checkout shows it; [failed] gets the
     * error, or null when the list has no such plan.
     */
    @JvmName("getSubscriptionItem")
    fun getSubscription(planId: Int, succeed: (SubscriptionItem) -> Unit, failed: (EndpointError?) -> Unit) =
        requestSubscriptionPlan({ plans ->
            val plan = plans?.firstOrNull { it.id == planId }
            if (plan == null) failed(null)
            else succeed(SubscriptionItem(plan.id, plan.realPrice, plan.basicDiscount, plan.finalPrice))
        }, failed)

    /** The deeplink (payment page) of a subscription order answer; empty when nothing is left to pay. */
    private fun deeplinkOf(response: ApiResponse): String =
        response.json().optJSONObject("payload")?.optString("deepLink_url", "") ?: ""

    /**
     * Buys plan [planId] with payment method [paymentMethod] (POST subscription/create-order):
     * [onComplete] gets success, the payment deeplink (empty when already paid) and the error.
     */
    fun buyPackage(planId: Int, paymentMethod: Int, onComplete: (Boolean, String?, EndpointError?) -> Unit) {
        val body = JSONObject()
        body.put("subscr_plan_id", planId)
        body.put("pymtd_id", paymentMethod)
        val request = ApiRequestFactory.post("subscription/create-order", body)
        request.setListener(ResponseListener { response: ApiResponse ->
            if (response.isSuccessful()) onComplete(true, deeplinkOf(response), null)
            else onComplete(false, null, EndpointError.fromResponse(response))
        })
        EndpointManager.apiClient?.add(request)
    }

    /**
     * Changes the user's next plan to [planId], paid with [paymentMethod] (POST
     * subscription/update-order): [onSuccess] gets the payment deeplink (empty when none is needed).
     */
    fun updateSubscription(planId: Int, paymentMethod: Int, onSuccess: (String) -> Unit, onError: (EndpointError?) -> Unit) {
        val body = JSONObject()
        body.put("subscr_plan_id", planId)
        body.put("pymtd_id", paymentMethod)
        val request = ApiRequestFactory.post("subscription/update-order", body)
        request.setListener(ResponseListener { response: ApiResponse ->
            if (response.isSuccessful()) onSuccess(deeplinkOf(response))
            else onError(EndpointError.fromResponse(response))
        })
        EndpointManager.apiClient?.add(request)
    }

    /** [getSubscriptionStatus] for handlers of any value: [onSuccess] gets the status when there is one, [onError] the error (Unit when none). */
    fun fetch(onSuccess: (Any) -> Unit, onError: (Any) -> Unit, isOnline: Boolean) =
        getSubscriptionStatus({ status: SubscriptionActiveModel? -> if (status != null) onSuccess(status) }, { error: EndpointError? -> onError(error ?: Unit) }, isOnline)

    /** The plan change of the checkout's callbacks: [updateSubscription], with callbacks that may return a value. */
    fun changePlan(planId: Int, paymentMethod: Int, onSuccess: (String) -> Any?, onError: (EndpointError?) -> Any?) =
        updateSubscription(planId, paymentMethod, { onSuccess(it) }, { onError(it) })

    /**
     * Pays the unpaid subscription order [orderId] again with [paymentMethod] (POST
     * subscription/retry-order); the server takes the user's latest unpaid order when the id is
     * not theirs. [onComplete] gets success, the payment deeplink and the error.
     */
    fun retrySubscriptionPayment(paymentMethod: Int, orderId: Int, onComplete: (Boolean, String?, EndpointError?) -> Unit) {
        val body = JSONObject()
        body.put("subscr_order_id", orderId)
        body.put("pymtd_id", paymentMethod)
        val request = ApiRequestFactory.post("subscription/retry-order", body)
        request.setListener(ResponseListener { response: ApiResponse ->
            if (response.isSuccessful()) onComplete(true, deeplinkOf(response), null)
            else onComplete(false, null, EndpointError.fromResponse(response))
        })
        EndpointManager.apiClient?.add(request)
    }

    /**
     * The user's subscription status for the plan list (see [getSubscriptionStatus]): [onSuccess]
     * gets it, an empty status when the user has none, [onError] the error.
     */
    fun loadSubscriptions(onSuccess: (Any?) -> Any?, onError: (Any?) -> Any?, isOnline: Boolean) =
        getSubscriptionStatus({ status: SubscriptionActiveModel? -> onSuccess(status ?: SubscriptionActiveModel()) }, { error: EndpointError? -> onError(error) }, isOnline)

    /**
     * The plan [planId] from the stored plans (see [getSubscriptions]): [onSuccess] gets it,
     * [onError] the error, or null when there is no such plan.
     */
    fun getSubscriptionPlan(planId: Int, onSuccess: (Any?) -> Any?, onError: (Any?) -> Any?) =
        getSubscriptions({ plans ->
            val plan = plans?.firstOrNull { it.id == planId }
            if (plan != null) onSuccess(plan) else onError(null)
        }, { error -> onError(error) }, false)

    /**
     * The plan at [index] in the stored plans (the plan list's order): [onSuccess] gets it,
     * [onError] the error, or null when the list is shorter.
     */
    fun selectPlan(index: Int, onSuccess: (Any?) -> Any?, onError: (Any?) -> Any?) =
        getSubscriptions({ plans ->
            val plan = plans?.getOrNull(index)
            if (plan != null) onSuccess(plan) else onError(null)
        }, { error -> onError(error) }, false)

}
