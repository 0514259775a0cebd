/*
 * Loads FAQ help groups from the content-static endpoints (for one order, for non-order topics, or
 * by keyword) and sends a user's vote on a single FAQ. Each fetch builds a GET request, parses
 * every JSON object in the response into a FaqGroupModel, returns it in a list and merges it into
 * the shared groupCache keyed by group id. Callbacks get a success flag, the parsed list (empty on
 * failure) and an EndpointError only when the request failed. voteFaq updates the cached FAQ, so
 * it relies on an earlier fetch having cached that FAQ's group.
 */
package coffee.fore2.fore.data.repository

import app.network.handlers.ResponseListener
import coffee.fore2.fore.data.model.FaqModel
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.VoteResult
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.EndpointManager
import api.ApiRequest
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.RequestMethod
import app.model.FaqGroupModel
import callbacks.ResultCallback
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import org.json.JSONObject

object FaqRepository {

    @JvmField
    val EMPTY_LIST = listOf<FaqGroupModel>()
    @JvmField
    var groupCache = LinkedHashMap<Int, FaqGroupModel>()

    @JvmStatic
    fun cacheGroup(gr: FaqGroupModel) {
        // An already cached group keeps its instance; the new group's FAQs are merged into it
        if(!groupCache.containsKey(gr.id))
            // The first instance seen for an id is stored as is, so later merges change this same
            // object.
            groupCache[gr.id] = gr
        else
            groupCache[gr.id]?.let {
                val oldInternalCache = it.faqs
                val newInternalCache = gr.faqs
                for((key, value) in newInternalCache)
                    // FAQs with the same key are replaced and FAQs found only in the old group
                    // stay, so entries are never dropped here.
                    oldInternalCache[key] = value
            }
    }

    /**
     * Drafts are never recent. toDays truncates, so an order placed 7 days and 23 hours ago gives
     * 7 and counts, while one placed 8 days ago does not; a future order time gives a negative
     * value and also counts.
     */
    fun isOrderRecent(order: OrderModel): Boolean = !order.isDraft &&
            TimeUnit.MILLISECONDS.toDays(
                Calendar.getInstance().timeInMillis - order.orderCalendar.timeInMillis
            ) <= 7

    /** Whether help for [order] is offered: only for a recent order (see isOrderRecent). */
    fun isFaqAvailable(order: OrderModel): Boolean = isOrderRecent(order)

    /**
     * Passes straight through to fetchFaqOrderGroups with the same arguments.
     */
    fun fetchOrderGroups(
        orderId: Int,
        callback: ResultCallback<in Boolean, in List<FaqGroupModel>, in EndpointError?, Unit>?
    ) = fetchFaqOrderGroups(orderId, callback)

    fun fetchFaqOrderGroups(
        orderId: Int,
        callback: ResultCallback<in Boolean, in List<FaqGroupModel>, in EndpointError?, Unit>?
    ) {

        val params = mutableMapOf<String, String>()
        // The order id travels as the "id" query parameter.
        params["id"] = orderId.toString()

        val req = ApiRequestFactory.get("content-static/all/order", params)

        req.setCallback(ResponseListener {
            val isSuccessful = it.isSuccessful()
            var payload: List<FaqGroupModel> = mutableListOf()
            var error: EndpointError? = null

            if (isSuccessful) {
                payload = mutableListOf()
                // Order groups sit under payload.help; if either key is missing, the call still
                // reports success with an empty list.
                val array = it.getBody().optJSONObject("payload")
                    ?.optJSONArray("help")
                array?.let { safeArray ->
                    for (index in 0 until safeArray.length()) {
                        // Array entries that are not JSON objects are skipped rather than failing
                        // the whole response.
                        val obj = safeArray.optJSONObject(index) ?: continue
                        val group = FaqGroupModel.fromJson(obj)
                        payload.add(group)
                        cacheGroup(group)
                    }
                }
            } else
                error = EndpointError.fromResponse(
                    it
                )

            // Runs on both success and failure; a null callback is simply not called.
            callback?.invoke(isSuccessful, payload, error)
        })

        // With no apiClient the request is never sent and the callback never runs.
        EndpointManager.apiClient?.enqueue(req)
    }

    fun fetchFaqNonOrderGroups(
        callback: ResultCallback<in Boolean, in List<FaqGroupModel>, in EndpointError?, Unit>?
    ) {
        val params = mutableMapOf<String, String>()
        // "0" asks the endpoint for groups that are not tied to an order.
        params["is_order"] = "0"
        val req = ApiRequestFactory.get("content-static/v3/all", params)

        req.setCallback(ResponseListener {
            val isSuccessful = it.isSuccessful()
            var payload: List<FaqGroupModel> = mutableListOf()
            var error: EndpointError? = null

            if (isSuccessful) {
                payload = mutableListOf()
                // Unlike the order endpoint, the groups here are the top-level payload array.
                it.getBody()
                    .optJSONArray("payload")?.let { safeArray ->
                        for (index in 0 until safeArray.length()) {
                            val obj = safeArray.optJSONObject(index) ?: continue
                            val group = FaqGroupModel.fromJson(obj)
                            payload.add(group)
                            cacheGroup(group)
                        }
                    }
            } else
                error = EndpointError.fromResponse(it)

            callback?.invoke(isSuccessful, payload, error)
        })

        EndpointManager.apiClient?.enqueue(req)
    }

    fun searchFaqGroups(
        keyword: String,
        callback: ResultCallback<in Boolean, in List<FaqGroupModel>, in EndpointError?, Unit>?
    ) {
        val params = mutableMapOf<String, String>()
        // The keyword is sent unchanged; parsing and caching match fetchFaqNonOrderGroups.
        params["keyword"] = keyword
        val req = ApiRequestFactory.get("content-static/v3/all", params)

        req.setCallback(ResponseListener {
            val isSuccessful = it.isSuccessful()
            var payload: List<FaqGroupModel> = mutableListOf()
            var error: EndpointError? = null

            if (isSuccessful) {
                payload = mutableListOf()
                it.getBody()
                    .optJSONArray("payload")?.let { safeArray ->
                        for (index in 0 until safeArray.length()) {
                            val obj = safeArray.optJSONObject(index) ?: continue
                            val group = FaqGroupModel.fromJson(obj)
                            payload.add(group)
                            cacheGroup(group)
                        }
                    }
            } else
                error = EndpointError.fromResponse(it)

            callback?.invoke(isSuccessful, payload, error)
        })

        EndpointManager.apiClient?.enqueue(req)
    }

    fun voteFaq(faq: FaqModel, vote: VoteResult, callback: ((Boolean, EndpointError?) -> Unit)?) {
        val voteVal = vote.valueInt
        val faqId = faq.id
        val json = JSONObject()
        // The body carries the FAQ id and the vote's integer value.
        json.put("faq_id", faqId)
        json.put("vote", voteVal)
        val req = ApiRequest(
            RequestMethod.PUT,
            "content-static/vote",
            json,
            false
        )

        req.setCallback(ResponseListener {
            val isSuccessful = it.isSuccessful()
            var error: EndpointError? = null

            if (!isSuccessful)
                error = EndpointError.fromResponse(
                    it
                )
            // Update the cached copy of this FAQ with the new vote once the server accepts it
            if (isSuccessful)
                (groupCache[faq.groupId]?.faqs?.get(faq.id) as FaqModel?)?.vote = vote

            callback?.invoke(isSuccessful, error)
        })

        EndpointManager.apiClient?.enqueue(req)
    }
}
