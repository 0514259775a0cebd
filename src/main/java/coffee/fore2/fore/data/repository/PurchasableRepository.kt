package coffee.fore2.fore.data.repository

import api.ApiRequest
import callbacks.ResultCallback
import pricing.CartPriceSummary
import coffee.fore2.fore.data.model.CartOrderPaymentModel
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.data.model.PaymentMethodParser
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveDetailModel
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveModel
import coffee.fore2.fore.data.model.purchasable.PurchasableCartModel
import coffee.fore2.fore.data.model.purchasable.PurchasableModel
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.utils.optStringOrEmpty
import app.callbacks.DateUtils.parseDateInto
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.EndpointManager
import java.util.Calendar
import app.network.handlers.ResponseListener
import org.json.JSONObject

object PurchasableRepository {
    /**
     * The default cart for checkoutCart when the caller passes null.
     */
    var cartModel = PurchasableCartModel()
    var cartSummary = CartPriceSummary(
        0.0,
        0.0,
        0,
        0,
        CartOrderPaymentModel()
    )
    var purchasableList: List<PurchasableModel> = emptyList()
    var purchasableModel = PurchasableModel()
    val orderCache = LinkedHashMap<Int, PurchasableOrderModel>()
    var activeModel = PurchasableActiveModel()
    var activeDetailModel = PurchasableActiveDetailModel()
    /**
     * Subscribes on first access of this object, so login handling starts only once it is touched.
     */
    init {
        RepositoryLoginObserver.loginStatus.subscribe(LoginStatusConsumer, RepositoryLoginObserver.purchasableErrorReporter)
    }

    fun fetchPlans(onComplete: ResultCallback<Any?, Any?, Any?, Any?>) {
        val handler = RepositoryResponseHandler(onComplete, 7)
        val request = ApiRequest(RequestMethod.GET, "fore-package/plan", null, false)
        request.setListener(ResponseListener(handler))
        EndpointManager.apiClient?.enqueue(request)
    }

    fun fetchSubscriptionPlan(planId: Int, onComplete: ResultCallback<Any?, Any?, Any?, Any?>){
        val handler = RepositoryResponseHandler(onComplete, 9)
        val request = ApiRequest(RequestMethod.GET, "fore-package/subsplan/$planId", null, false)
        request.setListener(ResponseListener(handler))
        EndpointManager.apiClient?.enqueue(request)
    }

    fun checkoutCart(cartModel: PurchasableCartModel?, onComplete: Function2<*, *, *>) {
        // A null argument means the shared cart is used and changed in place.
        val usedModel = cartModel ?: this.cartModel
        // 0 means no payment method chosen; the currently selected one is written into the model
        // before it is serialized.
        if (usedModel.paymentMethodId == 0) {
            usedModel.paymentMethodId = PaymentRepository.selectedPaymentId
        }
        val handler = ApiResponseCallback2(5, onComplete)
        val request = ApiRequestFactory.post("fore-package", usedModel.toJson())
        request.setListener(ResponseListener(handler))
        EndpointManager.apiClient?.enqueue(request)
    }

    /** The same as [fetchActiveOrders]. */
    fun fetchPurchasable(packageType: String, onComplete: ResultCallback<Any?, Any?, Any?, Any?>) =
        fetchActiveOrders(packageType, onComplete)

    fun fetchActiveOrders(packageType: String, onComplete: ResultCallback<Any?, Any?, Any?, Any?>) {
        val handler = RepositoryResponseHandler(onComplete, 6)
        val params = mutableMapOf<String, String>()
        params["prm_discount_type"] = packageType
        val request = ApiRequestFactory.get("fore-package/order/active/all", params)
        request.setListener(ResponseListener(handler))
        EndpointManager.apiClient?.enqueue(request)
    }

    fun fetchOrderHistory(page: Int, perpage: Int, onComplete: ResultCallback<Any?, Any?, Any?, Any?>) {
        val handler = RepositoryResponseHandler(onComplete, 8)
        val params = mutableMapOf<String, String>()
        params["page"] = page.toString()
        params["perpage"] = perpage.toString()
        val request = ApiRequestFactory.get("fore-package/order/history/all", params)
        request.setListener(ResponseListener(handler))
        EndpointManager.apiClient?.enqueue(request)
    }

    /** A purchasable order read from a response payload (see [parseOrder]). */
    fun parsePurchasable(data: JSONObject): PurchasableOrderModel = parseOrder(data)

    fun parseOrder(data: JSONObject): PurchasableOrderModel {
        val orderIndex = data.optInt("index")
        val userId = data.optInt("user_id")
        val orderId = data.optInt("subsorder_id")
        val orderCode = data.optString("subsorder_code")
        // Starts at the current time; if parseDateInto cannot parse an empty or malformed date the
        // value may remain now.
        val orderAt = Calendar.getInstance().apply {
            parseDateInto(this, data.optString("subsorder_date", ""), "yyyy-MM-dd HH:mm:ss")
        }
        val orderStatusStr = data.optString("subsorder_status")
        // Unknown or missing status strings map to UNKNOWN instead of failing.
        val orderStatus = PurchasableOrderModel.PurchasableOrderStatus.valueString[orderStatusStr] ?: PurchasableOrderModel.PurchasableOrderStatus.UNKNOWN
        // Money fields default to 0.0 when absent or not numeric.
        val subtotal = data.optDouble("subsorder_subtotal", 0.0)
        val discount = data.optDouble("subsorder_discount", 0.0)
        val pointTotal = data.optInt("subsorder_point_total")
        val total = data.optDouble("subsorder_total", 0.0)
        val expiredAt = Calendar.getInstance().apply {
            parseDateInto(this, data.optString("expired_date", ""), "yyyy-MM-dd HH:mm:ss")
        }
        // Each nested object is optional; when it is missing the default model stays.
        var detailModel = PurchasableOrderModel.PurchasableOrderDetailModel()
        data.optJSONObject("subs_order_detail")?.let { jDetail ->
            detailModel = PurchasableOrderModel.PurchasableOrderDetailModel(
                jDetail.optString("subsdetail_name"),
                jDetail.optDouble("subsdetail_baseprice", 0.0),
                jDetail.optDouble("discount", 0.0),
                jDetail.optDouble("subsdetail_total", 0.0)
            )
        }
        var paymentModel = PaymentMethodModel()
        data.optJSONObject("subs_order_payment")?.let { jPayment ->
            paymentModel = PaymentMethodParser.parsePaymentMethod(jPayment)
        }
        var planModel = PurchasableOrderModel.PurchasableOrderPlanModel()
        data.optJSONObject("subs_plan")?.let { jPlan ->
            planModel = PurchasableOrderModel.PurchasableOrderPlanModel(
                jPlan.optInt("pkgplan_id"),
                jPlan.optString("pkgplan_name"),
                jPlan.optString("pkgplan_code")
            )
        }
        // A missing voucher counts as 0 total, 0 active, 0 used.
        var voucherModel = PurchasableOrderModel.VoucherInfoModel(0, 0, 0)
        data.optJSONObject("voucher")?.let { jVoucher ->
            voucherModel = PurchasableOrderModel.VoucherInfoModel(
                jVoucher.optInt("total_qty"),
                jVoucher.optInt("active_qty"),
                jVoucher.optInt("used_qty")
            )
        }
        val cancelStatusStr = data.optStringOrEmpty("cancelled_status")
        // An empty or unmatched cancel status means NONE.
        val cancelStatus = PurchasableOrderModel.PurchasableCancelStatus.valueString[cancelStatusStr] ?: PurchasableOrderModel.PurchasableCancelStatus.NONE

        val order = PurchasableOrderModel(
            orderIndex,
            userId,
            orderId,
            orderCode,
            orderAt,
            orderStatus,
            subtotal,
            discount,
            pointTotal,
            total,
            expiredAt,
            detailModel,
            paymentModel,
            planModel,
            voucherModel,
            cancelStatus
        )
        // Caches by subsorder_id; a repeated id replaces the earlier order, and a missing id is
        // stored under 0.
        orderCache[orderId] = order
        return order
    }

    // The package calls under the names the screens use.

    /** The package orders fetched so far, by order id. */
    val orders: Map<Int, PurchasableOrderModel> get() = orderCache

    /** One page of the user's package orders (10 a page), newest first; see fetchOrderHistory. */
    fun fetchHistory(page: Int, onComplete: ResultCallback<Any?, Any?, Any?, Any?>) = fetchOrderHistory(page, 10, onComplete)

    /** The detail of the package plan [planId]; see fetchSubscriptionPlan. */
    fun fetchPackageDetail(planId: Int, onComplete: ResultCallback<Any?, Any?, Any?, Any?>) = fetchSubscriptionPlan(planId, onComplete)

    fun submitCart(cartModel: PurchasableCartModel?, onComplete: Function2<*, *, *>) = checkoutCart(cartModel, onComplete)

    /**
     * Fetches package order [orderId]; [onComplete] gets success, the order (also kept in
     * orderCache) and the error.
     */
    fun fetchOrder(orderId: Int, onComplete: (Boolean, PurchasableOrderModel?, coffee.fore2.fore.network.EndpointError?) -> Unit) {
        val request = ApiRequest(RequestMethod.GET, "fore-package/order/$orderId", null, false)
        request.setListener(ResponseListener { response: api.ApiResponse ->
            onComplete(response.isSuccess(), orderOf(response), coffee.fore2.fore.network.EndpointError.fromResponse(response))
        })
        EndpointManager.apiClient?.enqueue(request)
    }

    /**
     * Cancels package order [orderId] while it waits for payment; [onComplete] gets success, the
     * order as the server now has it (null when the answer holds none) and the error.
     */
    fun cancelOrder(orderId: Int, onComplete: (Boolean, PurchasableOrderModel?, coffee.fore2.fore.network.EndpointError?) -> Unit) {
        val request = ApiRequest(RequestMethod.PUT, "fore-package/cancel/$orderId", null, false)
        request.setListener(ResponseListener { response: api.ApiResponse ->
            onComplete(response.isSuccess(), orderOf(response), coffee.fore2.fore.network.EndpointError.fromResponse(response))
        })
        EndpointManager.apiClient?.enqueue(request)
    }

    /**
     * Buys the package of [cartModel] with its payment method (POST fore-package/pay, the path the
     * stand-in serves; the app's sources name none; a cart without a payment method takes the
     * selected one); [onResponse] reads the answer. [createOrder], [orderPayment] and [payCart]
     * send this one request, each reading the answer its caller wants.
     */
    private fun pay(cartModel: PurchasableCartModel, onResponse: (api.ApiResponse) -> Any?) {
        if (cartModel.paymentMethodId == 0) {
            cartModel.paymentMethodId = PaymentRepository.selectedPaymentId
        }
        val request = ApiRequestFactory.post("fore-package/pay", cartModel.toJson())
        request.setListener(ResponseListener(onResponse))
        EndpointManager.apiClient?.enqueue(request)
    }

    /** Buys the package of [cartModel] ([pay]); [onComplete] gets success, the new order and the error. */
    fun createOrder(cartModel: PurchasableCartModel, onComplete: (Boolean, PurchasableOrderModel?, coffee.fore2.fore.network.EndpointError?) -> Unit) =
        pay(cartModel) { response ->
            onComplete(response.isSuccess(), orderOf(response), coffee.fore2.fore.network.EndpointError.fromResponse(response))
        }

    /**
     * Pays for the package of [cartModel] ([pay]); the answer is read as a payment result
     * (ResponseCallbackHandler kind 5) and goes to [onComplete] as success, the payment result and
     * the error.
     */
    fun orderPayment(cartModel: PurchasableCartModel, onComplete: coffee.fore2.fore.screens.ResultHandler) =
        pay(cartModel, ResponseCallbackHandler(onComplete, 5))

    private fun orderOf(response: api.ApiResponse): PurchasableOrderModel? =
        if (response.isSuccess()) response.json().optJSONObject("payload")?.let { parseOrder(it) } else null

    /**
     * The page [page] of [perPage] purchasable orders (GET fore-package/order/history/all);
     * [onResult] gets the orders, or an empty list when the request failed.
     */
    fun fetchOrderHistory(page: Int, perPage: Int, onResult: (List<coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel>) -> Unit) =
        fetchOrderHistory(page, perPage) { success: Any?, orders: Any?, _: Any? ->
            @Suppress("UNCHECKED_CAST")
            onResult(if (success == true) orders as List<coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel> else emptyList())
        }
    /** What the package list shows while [fetchAll] runs: the plans fetched last. */
    val loadingPackages: List<PurchasableModel> get() = purchasableList

    /** What the active package shows while [fetchInfo] runs: the active package fetched last. */
    val loadingActive: PurchasableActiveModel get() = activeModel

    /** The package plans on offer (see fetchPlans); [onComplete] gets success, the plans and the error. */
    fun fetchAll(onComplete: (Boolean, List<PurchasableModel>, coffee.fore2.fore.network.EndpointError?) -> Unit) =
        fetchPlans { success: Any?, plans: Any?, error: Any? ->
            @Suppress("UNCHECKED_CAST")
            onComplete(success == true, plans as? List<PurchasableModel> ?: emptyList(), error as coffee.fore2.fore.network.EndpointError?)
        }

    /** The active package of [packageType] ("order" or "delivery"; see fetchActiveOrders). */
    fun fetchInfo(packageType: String, onComplete: (Boolean, PurchasableActiveModel, coffee.fore2.fore.network.EndpointError?) -> Unit) =
        fetchActiveOrders(packageType) { success: Any?, active: Any?, error: Any? ->
            onComplete(success == true, active as? PurchasableActiveModel ?: PurchasableActiveModel(), error as coffee.fore2.fore.network.EndpointError?)
        }

    /**
     * Closes the reminder of the active package (pkgorder_open_reminder). The path is not named
     * anywhere in the app's code: "fore-package/reminder/{pkgorder_id}" is assumed.
     */
    fun closeReminder(onComplete: (Boolean, coffee.fore2.fore.network.EndpointError?) -> Unit) {
        val request = ApiRequest(RequestMethod.PUT, "fore-package/reminder/${activeModel.packageId}", null, false)
        request.setListener(ResponseListener { response: api.ApiResponse ->
            onComplete(response.isSuccess(), coffee.fore2.fore.network.EndpointError.fromResponse(response))
        })
        EndpointManager.apiClient?.enqueue(request)
    }

    /** The shared cart ([cartModel]) under the name the package checkout view model uses. */
    var cart: PurchasableCartModel
        get() = cartModel
        set(value) { cartModel = value }

    /** The last checkout summary ([cartSummary]) under the name the package checkout view model uses. */
    val order: CartPriceSummary get() = cartSummary

    /**
     * Pays for the package of [cartModel] ([pay]); [onComplete] gets success, the payment result
     * (order code, id and total read from the pkgorder_ fields as [orderPayment] reads them) and
     * the error.
     */
    fun payCart(cartModel: PurchasableCartModel, onComplete: (Boolean, coffee.fore2.fore.data.model.PaymentResultModel?, coffee.fore2.fore.network.EndpointError?) -> Unit) =
        pay(cartModel) { response ->
            val data = if (response.isSuccess()) response.json().optJSONObject("payload") else null
            val result = if (data == null) null else PaymentResultParser.parse(response)?.copy(
                orderCode = data.optString("pkgorder_code"),
                orderId = data.optInt("pkgorder_id"),
                orderTotal = data.optDouble("pkgorder_total", 0.0)
            )
            onComplete(response.isSuccess(), result, coffee.fore2.fore.network.EndpointError.fromResponse(response))
        }
}
