/*
 * Turns a paged subscription-history API response into SubscriptionHistoryModel objects, caches
 * them and reports the outcome through onComplete. Each element of payload.data is read field by
 * field with org.json opt getters, so missing keys fall back to defaults instead of throwing: an
 * empty string, 0, or NaN for doubles. The parsed list is passed to saveSubscriptionHistory on an
 * IO coroutine together with the page number. onComplete is called on the calling thread right
 * after the loop, with the success flag, the list and any error.
 */
package coffee.fore2.fore.data.repository

import api.ApiResponse
import coffee.fore2.fore.data.model.SubsHistoryStatus
import coffee.fore2.fore.data.model.SubscriptionHistoryDetailModel
import coffee.fore2.fore.data.model.SubscriptionHistoryLastUpdateModel
import coffee.fore2.fore.data.model.SubscriptionHistoryModel
import coffee.fore2.fore.network.EndpointError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.callbacks.DateUtils
import java.util.ArrayList
import java.util.Calendar
import kotlin.jvm.internal.Ref

internal class FetchSubscriptionHistoryCallback(
    private val onComplete: (Boolean, List<SubscriptionHistoryModel>, EndpointError?) -> Unit,
    private val page: Int
) : (ApiResponse) -> Unit {

    override fun invoke(response: ApiResponse) {
        val result = ArrayList<SubscriptionHistoryModel>()
        // Mutable error holder shared with saveSubscriptionHistory, so the background save can
        // write into it.
        val error = Ref.ObjectRef<EndpointError?>()

        if (response.isSuccess) {
            // A missing payload becomes an empty object, so a success response without data gives
            // an empty list and never reaches the save.
            val payload = response.body.optJSONObject("payload") ?: JSONObject()
            val data = payload.optJSONArray("data")

            data?.also {
                for (i in 0 until it.length()) {
                    val order = it.getJSONObject(i)
                    // Default detail, kept when the order has no subscr_order_detail object.
                    var orderDetail = SubscriptionHistoryDetailModel()

                    // initialize order details
                    order.optJSONObject("subscr_order_detail")?.also { detail ->
                        orderDetail = SubscriptionHistoryDetailModel(
                            detail.optString("subscr_order_code"),
                            detail.optInt("subscr_plan_id"),
                            detail.optString("subscr_plan_title"),
                            detail.optString("subscr_plan_img"),
                            detail.optDouble("subscr_order_subtotal"),
                            detail.optDouble("subscr_order_discount"),
                            detail.optInt("pymtd_id", 0),
                            detail.optString("subscr_payment_method"),
                            detail.optString("subscr_payment_method_img"),
                            detail.optString("subscr_payment_method_alt_img"),
                            Calendar.getInstance().apply {
                                // The paid date is parsed into a calendar that starts at the
                                // current time.
                                DateUtils.parseDateInto(
                                    this,
                                    detail.optString("subscr_order_date_paid"),
                                    "yyyy-MM-dd HH:mm:ss"
                                )
                            },
                            Calendar.getInstance().apply {
                                // The cancel-date calendar is cleared before parsing, so unlike
                                // the paid-date calendar it does not start from the current time.
                                DateUtils.clearCalendar(this)
                                DateUtils.parseDateInto(
                                    this,
                                    detail.optString("subscr_order_date_canceled"),
                                    "yyyy-MM-dd HH:mm:ss"
                                )
                            }
                        )
                    }

                    // initialize order last update
                    val lastUpdateData = order.optJSONObject("subscr_last_update") ?: JSONObject()
                    // A missing subscr_last_update object is read as empty, so is_viewed defaults
                    // to 1 and the entry counts as viewed, the strings are empty and both ids are
                    // 0.
                    val lastUpdate = SubscriptionHistoryLastUpdateModel(
                        lastUpdateData.optInt("is_viewed", 1) == 1,
                        lastUpdateData.optString("subscr_payment_method", ""),
                        lastUpdateData.optString("subscr_payment_method_img", ""),
                        lastUpdateData.optString("subscr_payment_method_alt_img", ""),
                        SubsHistoryStatus.fromString(
                            lastUpdateData.optString(
                                "subscr_upd_status",
                                ""
                            )
                        ),
                        lastUpdateData.optInt("subscr_upd_log_id", 0),
                        lastUpdateData.optInt("pymtd_id",0)
                    )

                    result.add(
                        SubscriptionHistoryModel(
                            order.optInt("subscr_order_id"),
                            Calendar.getInstance().apply {
                                DateUtils.parseDateInto(
                                    this,
                                    order.optString("subscr_order_date"),
                                    "yyyy-MM-dd HH:mm:ss"
                                )
                            },
                            SubsHistoryStatus.fromString(order.optString("subscr_order_status")),
                            order.optString("subscr_plan_title"),
                            order.optDouble("subscr_order_total"),
                            orderDetail,
                            lastUpdate,
                            order.optLong("payment_timeout", 0)
                        )
                    )
                }
                // save to local db
                GlobalScope.launch(Dispatchers.IO) {
                    // saveSubscriptionHistory uses page to decide whether to clear the stored
                    // history first, so page 1 replaces the cache and later pages add to it.
                    saveSubscriptionHistory(page, result, error)
                }
            }
        } else {
            // On failure the result list stays empty and the error is built from the response.
            error.element = EndpointError.fromResponse(response)
        }

        // Called once per response, whether it succeeded or failed; the success flag comes
        // straight from the response.
        onComplete(response.isSuccess, result, error.element)
    }
}
