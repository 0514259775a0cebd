/*
 * Keeps one process-wide cache of orders keyed by id and issues the order REST calls. Each request
 * method builds an ApiRequest, wraps its callback in a response handler and enqueues it on
 * EndpointManager.apiClient, so results arrive later through the callback rather than as return
 * values. parseOrder turns one order JSON object into an OrderModel and merges it into the orders
 * map, updating an already cached instance in place so that anyone holding that instance sees the
 * new values. The functions near the end adapt the untyped ResultCallback into typed (Boolean,
 * OrderModel?, EndpointError?) lambdas under the names the screens call.
 */
package coffee.fore2.fore.data.repository

import address.parseAddress
import api.ApiRequest
import app.network.handlers.ResponseListener
import callbacks.ResultCallback
import coffee.fore2.fore.data.model.DiscountType
import coffee.fore2.fore.data.model.EstimationModel
import coffee.fore2.fore.data.model.OrderAddonModel
import coffee.fore2.fore.data.model.OrderCancelStatus
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.OrderProductParser
import coffee.fore2.fore.data.model.OrderRate
import coffee.fore2.fore.data.model.OrderStatus
import coffee.fore2.fore.data.model.PaymentMethodParser
import coffee.fore2.fore.data.model.OrderType
import coffee.fore2.fore.data.model.ProductRate
import coffee.fore2.fore.data.model.StoreCurrencyModel
import coffee.fore2.fore.data.model.VoucherJsonParser
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.utils.optStringOrEmpty
import app.callbacks.DateUtils.parseDateInto
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.EndpointManager
import java.util.Calendar
import org.json.JSONObject
import app.parcel.util.TypefaceCompatBase
import store.parseStore

/**
 * Declared as a Kotlin object, so there is a single instance and the orders cache lives as long as
 * the process.
 */
object OrderRepository {
    /** In Singapore the history filter lists order types only (all, online, offline), so no order method is picked. */
    fun isOrderMethodFilterDisabled(): Boolean = CountryRepository.isSingapore()


    /**
     * Maps an order id to the single OrderModel instance handed out for it. In this file only
     * parseOrder writes to it, getCachedOrder reads it, and no entry is ever removed.
     */
    val orders = mutableMapOf<Int, OrderModel>()

    /**
     * Sends GET order/{orderId}. The result reaches callback through RepositoryResponseHandler
     * with argument 4, the same handler setup requestCompleteOrder uses. The order is delivered
     * only through callback; nothing is returned.
     */
    fun fetchOrder(
        orderId: Int,
        callback: ResultCallback<Any?, Any?, Any?, Any?>,
    ) {
        val responseHandler = RepositoryResponseHandler(
            callback,
            4
        )

        val request = ApiRequest(
            RequestMethod.GET,
            "order/$orderId"
        )
        request.setListener(ResponseListener(responseHandler))
        // If EndpointManager.apiClient is null the request is silently never sent and the callback is never invoked.
        EndpointManager.apiClient?.enqueue(request)
    }

    /**
     * Requests one page of order history with GET user/order/history, sending the filters as
     * parameters. The default arguments mean no filter. The result reaches callback through
     * RepositoryResponseHandler with argument 3.
     */
    fun fetchOrderHistory(
        page: Int,
        perPage: Int,
        orderType: OrderType = OrderType.NONE,
        orderMethod: OrderMethod = OrderMethod.NONE,
        days: Int = 0,
        statuses: List<Int> = listOf(),
        giftVoucher: Boolean = false,
        callback: ResultCallback<Any?, Any?, Any?, Any?>,
    ) {
        val responseHandler = RepositoryResponseHandler(
            callback,
            3
        )

        // Every key but uor_status is always sent. Unset filters become "all" or "0" rather than
        // being left out of the query.
        val params = mutableMapOf<String, String>().apply {
            this["page"] = page.toString()
            this["perpage"] = perPage.toString()
            // Only PICKUP and DELIVERY are sent as themselves. OrderMethod.NONE and any other
            // value fall back to delivery_type=all.
            if (orderMethod == OrderMethod.PICKUP || orderMethod == OrderMethod.DELIVERY) {
                this["delivery_type"] = orderMethod.valueString
            } else {
                this["delivery_type"] = "all"
            }
            // For example, OrderType.NONE sends uor_type=all, while any other type sends its
            // valueString.
            if (orderType == OrderType.NONE) {
                this["uor_type"] = "all"
            } else {
                this["uor_type"] = orderType.valueString
            }
            // Zero and negative days both send range=0. For example, days=-5 gives range=0 and
            // days=30 gives range=30.
            if (days > 0) this["range"] = days.toString() else this["range"] = "0"
            // A non-empty statuses list goes as uor_status, joined with commas (as getOrderPaging).
            if (!statuses.isEmpty()) this["uor_status"] = statuses.joinToString(",")
            // The boolean goes as a string flag: true sends "1" and false sends "0".
            this["gift_voucher"] = if (giftVoucher) "1" else "0"

        }

        val request = ApiRequestFactory.get(
            "user/order/history",
            params
        )
        request.setListener(ResponseListener(responseHandler))
        EndpointManager.apiClient?.enqueue(request)
    }

    /**
     * Never triggers a fetch. A null result means parseOrder has not yet stored an order with this
     * id.
     */
    fun getCachedOrder(id: Int): OrderModel? {
        if (orders.containsKey(id)) return orders[id]
        return null
    }

    /**
     * Builds an OrderModel from one order JSON object, mostly through opt* reads, so missing keys
     * give 0, false, empty strings or empty lists. It then stores the result in orders, or merges
     * it into the cached entry, and returns the cached instance.
     */
    fun parseOrder(json: JSONObject): OrderModel {
        val order = OrderModel()
        // A missing uor_id gives 0, so every order parsed without an id shares cache key 0.
        order.id = json.optInt("uor_id", 0)
        order.code = json.optString("uor_code", "")
        order.orderHash = json.optString("uorsh_hash", "")
        // optInt without a default returns 0 when uor_queue is missing or not numeric.
        order.queueNumber = json.optInt("uor_queue")
        order.orderMethod = OrderMethod.fromValue(json.optString("uor_delivery_type", ""))
        order.orderStatus = OrderStatus.fromValue(json.optString("uor_status", ""))
        // The estimation is built only when estimated_time_seconds exists. getJSONObject then
        // throws a JSONException if that key holds something other than an object.
        if (json.has("estimated_time_seconds")) {
            // This finish time is read from the top-level order object, not from the nested
            // estimation object.
            val absoluteDate = json.optInt("estimated_time_minutes_finish_at", 0)
            val estimation = json.getJSONObject("estimated_time_seconds")
            val min = estimation.optInt("min")
            val max = estimation.optInt("max")
            val delayed = estimation.optBoolean("delayed")
            val busy = estimation.optBoolean("busy")
            val message = estimation.optString("message", "")
            val title = estimation.optString("title_message", "")
            // Negative bounds are clamped to zero. For example, min=-30 and max=600 become 0 and
            // 600.
            order.estimation = EstimationModel(
                if (min > 0) min else 0,
                if (max > 0) max else 0,
                delayed,
                busy,
                message,
                absoluteDate,
                title
            )
        } else {
            // When the estimation key is absent, the order still gets a default EstimationModel
            // instead of keeping a stale or unset value.
            order.estimation = EstimationModel()
        }
        order.orderStatusLabel = json.optString("uor_status_label")
        // Starts at the current time, and parseDateInto then applies uor_date in yyyy-MM-dd
        // HH:mm:ss form.
        order.orderCalendar = Calendar.getInstance()
        parseDateInto(
            order.orderCalendar,
            json.optString("uor_date"),
            "yyyy-MM-dd HH:mm:ss"
        )
        // The store and the address are read from the nested address object when it exists,
        // otherwise from the order's own top-level fields.
        order.store = (json.optJSONObject("address") ?: json).parseStore()
        order.address = (json.optJSONObject("address") ?: json).parseAddress(
            id = 0
        )
        order.price = TypefaceCompatBase.parseOrderPrice(json)

        val orderAddonList = ArrayList<OrderAddonModel>()
        val addonArray = json.optJSONArray("uor_add_on")
        if (addonArray != null) {
            for (x in 0 until addonArray.length()) {
                // The non-null assertion throws if an element of uor_add_on is not a JSON object.
                // A missing add_on_price becomes 0.0.
                val addonJson = addonArray.optJSONObject(x)!!
                val addonName = addonJson.optString("add_on_name")
                val addonOrderName = addonJson.optString("add_on_order_name")
                val addonPrice = addonJson.optDouble("add_on_price", 0.0)
                orderAddonList.add(OrderAddonModel(addonName, addonOrderName, addonPrice))
            }
        }
        order.addonList = orderAddonList

        val vouchers = ArrayList<OrderModel.VoucherUsage>()
        val vouchersArray = json.optJSONArray("uor_vouchers")
        if (vouchersArray != null) {
            for (x in 0 until vouchersArray.length()) {
                // Here too a non-object element throws. A voucher without qty counts as used once.
                val voucherJson = vouchersArray.optJSONObject(x)!!
                val voucher = VoucherJsonParser.parseVoucher(voucherJson)
                val quantity = voucherJson.optInt("qty", 1)
                vouchers.add(OrderModel.VoucherUsage(voucher, quantity))
            }
        }
        order.voucherUsageList = vouchers

        // A missing payment object is replaced by an empty JSONObject, so the parser always
        // receives a non-null object.
        val paymentJson = json.optJSONObject("payment") ?: JSONObject()
        order.paymentMethod = PaymentMethodParser.parsePaymentMethod(paymentJson)

        val countryCodeIso2 = json.optString("country_code_iso2")
        val countryCodeIso3 = json.optString("country_code_iso3")
        val countryCurrencyCode = json.optString("country_currency_code")
        val countryCurrencyLabel = json.optString("country_currency_label")
        // storeCurrency must be set before the product loop, because parseProduct receives
        // order.storeCurrency.
        order.storeCurrency = StoreCurrencyModel(
            countryCodeIso2,
            countryCodeIso3,
            countryCurrencyCode,
            countryCurrencyLabel
        )

        // Products sharing the same key are combined into a single entry
        val productMap = mutableMapOf<String, OrderModel.Product>()
        val productArray = json.optJSONArray("product")
        if (productArray != null) {
            for (z in 0 until productArray.length()) {
                val productJson = productArray.optJSONObject(z)!!
                val product = OrderProductParser.parseProduct(productJson, order.storeCurrency)
                val key = product.productKey
                val quantity = product.quantity
                val discountAmount = product.discountAmount
                val realPrice = product.realPrice
                // Example of the merge: two entries with key K, with quantities 1 and 2, discounts
                // 1000.0 and 500.0, and realPrice 30000.0 and 25000.0, end up as one entry with 3,
                // 1500.0 and 55000.0. All other fields come from the first entry.
                if (productMap.containsKey(key)) {
                    val existingProduct = productMap[key]
                    existingProduct?.quantity = existingProduct?.quantity?.plus(quantity) ?: 0
                    existingProduct?.discountAmount =
                        existingProduct?.discountAmount?.plus(discountAmount) ?: 0.0
                    existingProduct?.realPrice =
                        existingProduct?.realPrice?.plus(realPrice) ?: 0.0
                } else {
                    // The first product seen for a key is stored as is, and later duplicates are
                    // added into that same object.
                    productMap[key] = product
                }
            }
        }
        // mutableMapOf keeps insertion order, so products are listed in the order their keys first
        // appear in the JSON.
        order.productList = productMap.values.toList()

        val trackArray = json.optJSONArray("track")
        val trackListTmp = arrayListOf<OrderModel.Track>()
        if (trackArray != null) {
            for (i in 0 until trackArray.length()) {
                // A non-object element becomes an empty object, which yields id 0 and is therefore
                // dropped below.
                val jsonObject = trackArray.optJSONObject(i) ?: JSONObject()
                val id = jsonObject.optInt("uortr_id", 0)
                val text = jsonObject.optStringOrEmpty("uortr_text")
                val date = Calendar.getInstance()
                parseDateInto(
                    date,
                    jsonObject.optString("uortr_date"),
                    "yyyy-MM-dd HH:mm:ss"
                )
                val track = OrderModel.Track(
                    id,
                    text,
                    date
                )
                // Track entries without a uortr_id, giving id 0, are left out of the list.
                if (id != 0) trackListTmp.add(track)
            }
        }
        order.trackList = trackListTmp

        // A courier is always assigned. When the courier object is absent, its id is 0 and every
        // text is empty.
        val courierJson = json.optJSONObject("courier") ?: JSONObject()
        val courierId = courierJson.optInt("uorcr_id", 0)
        val courierVendor = courierJson.optStringOrEmpty("uorcr_vendor")
        val courierName = courierJson.optStringOrEmpty("uorcr_driver_name")
        val courierPhone = courierJson.optStringOrEmpty("uorcr_driver_phone")
        val courierUrl = courierJson.optStringOrEmpty("uorcr_url")
        order.courier = OrderModel.Courier(
            courierId,
            courierVendor,
            courierName,
            courierPhone,
            courierUrl
        )

        order.remark = json.optStringOrEmpty("uor_remarks")
        order.userId = json.optInt("user_id")
        order.discountType = DiscountType.fromValue(json.optString("disc_type", ""))
        order.pointUsed = json.optInt("uor_point_total", 0)
        order.calculateBonusPoint = json.optInt("calculate_bonus_point", 0)
        order.pointCashback = json.optInt("cashback_point", 0)
        // Only the integer 1 counts as true. Any other value, including a missing key, gives
        // false.
        order.isDonatePoint = json.optInt("is_donate_point", 0) == 1
        order.isCompleteInProcess = json.optBoolean("complete_in_process", false)
        order.isReview = json.optBoolean("is_review", false)
        order.isReviewExpired = json.optBoolean("is_review_expired", false)

        // A review result is always built, even when review_result is absent. In that case the
        // rate comes from OrderRate.fromValue(0) and the label, note and product list are empty.
        val reviewResultJson = json.optJSONObject("review_result") ?: JSONObject()
        val rate = OrderRate.fromValue(reviewResultJson.optInt("uorrev_rate", 0))
        val label = reviewResultJson.optString("uorrev_label", "")
        val noted = reviewResultJson.optString("uorrev_noted", "")
        val productList = ArrayList<OrderModel.ReviewResult.Product>()
        val pdListArray = reviewResultJson.optJSONArray("uorpd_list")
        if (pdListArray != null) {
            for (j in 0 until pdListArray.length()) {
                // Unlike the track loop, getJSONObject throws here if an element of uorpd_list is
                // not an object.
                val jsonProduct = pdListArray.getJSONObject(j)
                val name = jsonProduct.optString("uorpd_name", "")
                val image = jsonProduct.optString("uorpd_image", "")
                // A missing or unrecognized product rating falls back to ProductRate.DISLIKE.
                val teaRate =
                    ProductRate.typeInt[jsonProduct.optInt("uorrevpd_rate", 0)] ?: ProductRate.DISLIKE
                productList.add(
                    OrderModel.ReviewResult.Product(name, image, teaRate)
                )
            }
        }
        order.reviewResult = OrderModel.ReviewResult(rate, label, noted, productList)

        val cancelStatus = json.optStringOrEmpty("cancelled_status")
        // A missing or unrecognized cancelled_status maps to OrderCancelStatus.NONE.
        order.cancelStatus =
            OrderCancelStatus.typesString[cancelStatus] ?: OrderCancelStatus.NONE
        order.convertedPointUsed = json.optDouble("uor_point_total_conv", 0.0)
        // optLong without a default gives 0 when payment_timeout is missing.
        order.paymentTimeout = json.optLong("payment_timeout")
        order.orderType = OrderType.fromValue(json.optString("uor_type"))
        order.eReceiptUrl = json.optString("url_webview_e_receipt", "")
        order.eReceiptUrlDownload = json.optString("url_webview_e_receipt_without_nav")
        // As with is_donate_point, only the integer 1 sets this flag. The same rule applies to
        // is_scheduled on the next line.
        order.isConfirmedByFE = json.optInt("payment_confirmed_by_frontend", 0) == 1
        order.isScheduleOrder = json.optInt("is_scheduled", 0) == 1
        // The schedule fields are set only when a schedule object is present. Otherwise they keep
        // OrderModel's defaults, and the merge below copies those defaults onto a cached order.
        json.optJSONObject("schedule")?.let { scheduleJson ->
            val scheduleDate = Calendar.getInstance()
            // The schedule date is parsed as a day only, without a time of day.
            parseDateInto(scheduleDate, scheduleJson.optString("schedule_date"), "yyyy-MM-dd")
            order.scheduledDate = scheduleDate
            order.scheduleTimeStart = scheduleJson.optString("schedule_time_slot_start", "")
            order.scheduleTimeEnd = scheduleJson.optString("schedule_time_slot_end", "")
        }
        // As with schedule, subscription stays at its OrderModel default when the key is absent,
        // and that default overwrites the cached value during the merge.
        json.optJSONObject("subscription")?.let { subscriptionJson ->
            val orderId = subscriptionJson.optInt("subscr_order_id")
            val total = subscriptionJson.optDouble("subscr_order_total")
            val plan = subscriptionJson.optString("subscr_plan_title")
            order.subscription = OrderModel.Subscription(
                plan,
                total,
                orderId
            )
        }

        // An already cached order is updated in place; otherwise the new one is cached
        if (orders.containsKey(order.id)) {
            // Copies every field onto the cached instance so that references already held
            // elsewhere see the re-fetched data. List fields receive new mutable copies, so the
            // cached order does not share lists with the temporary one. A field newly parsed above
            // must also be copied here, or a re-fetch will keep its old value.
            orders[order.id]?.let {
                it.id = order.id
                it.code = order.code
                it.orderHash = order.orderHash
                it.queueNumber = order.queueNumber
                it.orderMethod = order.orderMethod
                it.orderStatus = order.orderStatus
                it.estimation = order.estimation
                it.orderStatusLabel = order.orderStatusLabel
                it.orderCalendar = order.orderCalendar
                it.store = order.store
                it.address = order.address
                it.price = order.price
                it.addonList = order.addonList.toMutableList()
                it.voucherUsageList = order.voucherUsageList.toMutableList()
                it.paymentMethod = order.paymentMethod
                it.productList = order.productList.toMutableList()
                it.trackList = order.trackList.toMutableList()
                it.courier = order.courier
                it.remark = order.remark
                it.userId = order.userId
                it.discountType = order.discountType
                it.pointUsed = order.pointUsed
                it.calculateBonusPoint = order.calculateBonusPoint
                it.pointCashback = order.pointCashback
                it.isDonatePoint = order.isDonatePoint
                it.isCompleteInProcess = order.isCompleteInProcess
                it.isReview = order.isReview
                it.isReviewExpired = order.isReviewExpired
                it.reviewResult = order.reviewResult
                it.cancelStatus = order.cancelStatus
                it.storeCurrency = order.storeCurrency
                it.convertedPointUsed = order.convertedPointUsed
                it.paymentTimeout = order.paymentTimeout
                it.orderType = order.orderType
                it.eReceiptUrl = order.eReceiptUrl
                it.eReceiptUrlDownload = order.eReceiptUrlDownload
                it.isConfirmedByFE = order.isConfirmedByFE
                it.scheduledDate = order.scheduledDate
                it.scheduleTimeStart = order.scheduleTimeStart
                it.scheduleTimeEnd = order.scheduleTimeEnd
                it.isScheduleOrder = order.isScheduleOrder
                it.subscription = order.subscription
            }
        } else {
            orders[order.id] = order
        }
        // Returns the cached instance, so every parse of the same id yields the same object. The
        // elvis fallback is used only if the map has no entry for that id.
        return orders[order.id] ?: order
    }

    /**
     * Sends PUT order/cancel/{orderId}. The response is handled by SubscriptionResponseHandler,
     * which receives both the order id and the callback.
     */
    fun cancelOrder(
        orderId: Int,
        callback: ResultCallback<Any?, Any?, Any?, Any?>,
    ) {
        val responseHandler = SubscriptionResponseHandler(
            orderId,
            callback
        )

        val request = ApiRequest(
            RequestMethod.PUT,
            "order/cancel/$orderId"
        )
        request.setListener(ResponseListener(responseHandler))
        EndpointManager.apiClient?.enqueue(request)
    }

    /**
     * Tells the server the user has received order [orderId] (PUT order/complete/{id}; the app's
     * sources name no path for it). [callback] gets success, the order and the error.
     */
    fun requestCompleteOrder(orderId: Int, callback: (Boolean, OrderModel?, coffee.fore2.fore.network.EndpointError?) -> Unit) {
        // The order id goes in the path, and the PUT request carries no body.
        val request = ApiRequest(RequestMethod.PUT, "order/complete/$orderId")
        // Adapts the typed callback. A null or non-true success becomes false, and values of the
        // wrong type reach callback as null.
        val handler: ResultCallback<Any?, Any?, Any?, Any?> = { success, order, error ->
            callback(success == true, order as? OrderModel, error as? coffee.fore2.fore.network.EndpointError)
        }
        // The answer is the completed order, read as fetchOrder reads one.
        request.setListener(ResponseListener(RepositoryResponseHandler(handler, 4)))
        EndpointManager.apiClient?.enqueue(request)
    }

    // The order calls under the names the screens use.

    /** The order as last fetched, or null when it was never fetched. */
    fun getOrderDetailsCache(id: Int): OrderModel? = getCachedOrder(id)

    /** Fetches order [orderId] (GET order/{id}); [callback] gets success, the order and the error. */
    fun getOrderDetailsFromNetwork(orderId: Int, callback: (Boolean, OrderModel?, coffee.fore2.fore.network.EndpointError?) -> Unit) =
        fetchOrderForReorder(orderId, callback)

    /** Fetches order [orderId] (GET order/{id}); [callback] gets success, the order and the error. */
    fun getOrderDetail(orderId: Int, callback: (Boolean, OrderModel?, coffee.fore2.fore.network.EndpointError?) -> Unit) =
        fetchOrderForReorder(orderId, callback)

    /** Fetches order [orderId] (GET order/{id}); [callback] gets success, the order and the error. */
    fun getOrderById(orderId: Int, callback: (Boolean, OrderModel?, coffee.fore2.fore.network.EndpointError?) -> Unit) =
        fetchOrderForReorder(orderId, callback)

    /**
     * This overload takes no callback and only reads the cache; it never sends a request.
     */
    fun getOrderById(orderId: Int): OrderModel? = getCachedOrder(orderId)

    /** The full order (all its products and options), to put in the cart again. */
    fun fetchOrderForReorder(
        orderId: Int,
        callback: (Boolean, OrderModel?, coffee.fore2.fore.network.EndpointError?) -> Unit
    ) = fetchOrder(orderId) { success, order, error ->
        callback(success == true, order as OrderModel?, error as coffee.fore2.fore.network.EndpointError?)
    }

    /** Cancels order [orderId] (see cancelOrder); [callback] gets success, the returned order and the error. */
    fun requestCancelOrder(orderId: Int, callback: (Boolean, OrderModel?, coffee.fore2.fore.network.EndpointError?) -> Unit) =
        cancelOrder(orderId) { success, order, error ->
            callback(success == true, order as? OrderModel, error as coffee.fore2.fore.network.EndpointError?)
        }

    /**
     * Reopens the payment of order [orderId] (POST checkout/cart/continue-pay {uor_id}): [callback]
     * gets success, where to pay (null on failure or without payload) and the error.
     */
    fun makePaymentKredivoOrRedirectKredivoOrGopayForContinuePayment(
        orderId: Int,
        callback: (Boolean, app.model.QrPaymentModel?, coffee.fore2.fore.network.EndpointError?) -> Unit
    ) {
        // The request body is a JSON object of the form {"uor_id": orderId}.
        val params = JSONObject()
        params.put("uor_id", orderId)
        val request = ApiRequestFactory.post("checkout/cart/continue-pay", params)
        // A payload that is not a QrPaymentModel, including a missing one, reaches callback as
        // null, and a null success becomes false.
        val target: (Any?, Any?, Any?) -> Any? = { success, payment, error ->
            callback(success == true, payment as? app.model.QrPaymentModel, error as? coffee.fore2.fore.network.EndpointError)
        }
        // This call uses ApiResponseHandler2 with argument 27, not the RepositoryResponseHandler
        // used by the order fetches.
        request.setListener(ResponseListener(ApiResponseHandler2(target, 27)))
        EndpointManager.apiClient?.enqueue(request)
    }
}
