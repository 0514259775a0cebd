/*
 * Turns an ApiResponse into the three values a ResponseCallback (imported under the alias
 * AddressSelectionHandler) receives, in one of two modes set by constructor argument order. Mode 0
 * parses a page of subscription order history into SubscriptionHistoryModel objects, saves them to
 * SubscriptionRepository.subscriptionStore under subscriptionKey on an IO coroutine, and reports
 * success, the list and any error. Mode 1 starts from the order stored under subscriptionKey in
 * OrderRepository.orders, replaces it with the payload parsed by OrderRepository.parseOrder when
 * there is one, and reports success, that order and any error.
 */
package coffee.fore2.fore.data.repository

import api.ApiResponse
import coffee.fore2.fore.viewmodel.ResponseCallback as AddressSelectionHandler
import coffee.fore2.fore.data.model.OrderCancelStatus
import coffee.fore2.fore.data.model.SubsHistoryStatus
import coffee.fore2.fore.data.model.SubscriptionHistoryDetailModel
import coffee.fore2.fore.data.model.SubscriptionHistoryModel
import coffee.fore2.fore.utils.optStringOrEmpty
import coffee.fore2.fore.utils.parseDateInto
import coffee.fore2.fore.utils.resetToMinDate
import coffee.fore2.fore.network.EndpointError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import parsers.SubscriptionHistoryParser
import java.util.Calendar
import org.json.JSONObject

class SubscriptionResponseHandler : Function1<Any?, Unit> {

    // 0 parses a subscription history page, 1 reads the order a cancellation answers with
    val mode: Int
    /**
     * In mode 0 this is the key the parsed page is stored under
     * (SubscriptionRepository.fetchSubscriptionHistory passes the page number); in mode 1 it is
     * the key read from OrderRepository.orders.
     */
    val subscriptionKey: Int
    val callback: AddressSelectionHandler

    /**
     * Only the argument order tells the two constructors apart: key first gives mode 1, callback
     * first gives mode 0.
     */
    constructor(subscriptionKey: Int, callback: AddressSelectionHandler) {
        mode = 1
        this.subscriptionKey = subscriptionKey
        this.callback = callback
    }

    constructor(callback: AddressSelectionHandler, subscriptionKey: Int) {
        mode = 0
        this.callback = callback
        this.subscriptionKey = subscriptionKey
    }

    /**
     * Both branches cast rawResponse to ApiResponse, which throws for any other value.
     */
    override fun invoke(rawResponse: Any?) {
        when (mode) {
            0 -> {
                val response = rawResponse as ApiResponse
                val histories = ArrayList<SubscriptionHistoryModel>()
                val error = if (response.isSuccessful()) {
                    // A missing payload becomes an empty object, so a missing data array skips
                    // parsing and saving and still reports success with an empty list.
                    val array = (response.json().optJSONObject("payload") ?: JSONObject())
                        .optJSONArray("data")
                    array?.let { jsonArray ->
                        for (i in 0 until jsonArray.length()) {
                            val json = jsonArray.getJSONObject(i)
                            // optInt yields 0 when the order id is missing.
                            val orderId = json.optInt("subscr_order_id")
                            val orderDate = Calendar.getInstance().also {
                                it.parseDateInto(json.optString("subscr_order_date"), "yyyy-MM-dd HH:mm:ss")
                            }
                            val orderStatus = SubsHistoryStatus.fromValue(json.optString("subscr_order_status"))
                            val planTitle = json.optString("subscr_plan_title")
                            // optDouble yields NaN when the total is missing.
                            val total = json.optDouble("subscr_order_total")
                            // Without an order detail object the entry gets a default
                            // SubscriptionHistoryDetailModel.
                            val orderDetail = json.optJSONObject("subscr_order_detail")?.let { d ->
                                SubscriptionHistoryDetailModel(
                                    d.optString("subscr_order_code"),
                                    d.optInt("subscr_plan_id"),
                                    d.optString("subscr_plan_title"),
                                    d.optStringOrEmpty("subscr_plan_img"),
                                    d.optDouble("subscr_order_subtotal"),
                                    d.optDouble("subscr_order_discount"),
                                    d.optInt("pymtd_id", 0),
                                    d.optString("subscr_payment_method"),
                                    d.optStringOrEmpty("subscr_payment_method_img"),
                                    d.optStringOrEmpty("subscr_payment_method_alt_img"),
                                    Calendar.getInstance().also { cal ->
                                        cal.parseDateInto(d.optString("subscr_order_date_paid"), "yyyy-MM-dd HH:mm:ss")
                                    },
                                    Calendar.getInstance().also { cal ->
                                        cal.resetToMinDate()
                                        // The canceled date starts from resetToMinDate instead of
                                        // the current time that the paid date starts from.
                                        cal.parseDateInto(d.optString("subscr_order_date_canceled"), "yyyy-MM-dd HH:mm:ss")
                                    }
                                )
                            } ?: SubscriptionHistoryDetailModel()

                            val lastUpdate = SubscriptionHistoryParser.parse(
                                json.optJSONObject("subscr_last_update") ?: JSONObject()
                            )
                            // Absent fields fall back to 0, an empty string and false.
                            val paymentTimeout = json.optLong("payment_timeout", 0L)
                            val eReceiptUrl = json.optString("url_webview_e_receipt")
                            val continueDisabled = json.optBoolean("continue_disabled")
                            val cancelDisabled = json.optBoolean("cancel_disabled")
                            histories += SubscriptionHistoryModel(
                                orderId,
                                orderDate,
                                orderStatus,
                                planTitle,
                                total,
                                orderDetail,
                                lastUpdate,
                                paymentTimeout,
                                eReceiptUrl,
                                continueDisabled,
                                cancelDisabled
                            )
                        }
                        // Keeps a local copy of the fetched page
                        GlobalScope.launch(Dispatchers.IO) {
                            // Runs after the loop on its own coroutine, so the callback below may
                            // fire before the insert ends; nothing is saved when subscriptionStore
                            // is null.
                            SubscriptionRepository.subscriptionStore?.insertAll(subscriptionKey, histories)
                        }
                    }
                    null
                } else {
                    EndpointError.fromResponse(response)
                }
                // On failure histories is still empty; on success it may also be empty while error
                // is null.
                this.callback.onComplete(response.isSuccessful(), histories, error)
            }
            else -> {
                val response = rawResponse as ApiResponse
                val isSuccess = response.isSuccessful()
                var order = OrderRepository.orders[subscriptionKey]
                val error = if (isSuccess) {
                    val payload = response.json().optJSONObject("payload")
                    // A successful response can still carry an error taken from its payload.
                    val payloadError = if (payload != null) EndpointError.fromJson(payload) else null
                    // The answer is the order as the cancel left it, read as fetchOrder reads one.
                    if (payload != null) order = OrderRepository.parseOrder(payload)
                    // isSuccess stays true alongside this error, and the order has already been
                    // replaced by the parsed payload.
                    payloadError
                } else {
                    // On failure the callback gets the stored order unchanged.
                    EndpointError.fromResponse(response)
                }
                this.callback.onComplete(isSuccess, order, error)
            }
        }
    }
}
