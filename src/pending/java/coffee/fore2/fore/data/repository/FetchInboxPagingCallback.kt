/*
 * Turns a response for one page of inbox notifications into an InboxPageState and passes it to the
 * wrapped callback, together with the success flag and any EndpointError. Because it implements
 * Function1<ApiResponse, Unit>, an instance can be passed anywhere a function taking an
 * ApiResponse is expected.
 */
package coffee.fore2.fore.data.repository

import app.callbacks.DateUtils
import coffee.fore2.fore.network.EndpointError
import api.ApiResponse
import java.util.Calendar
import states.InboxItemState
import states.InboxPageState

class FetchInboxPagingCallback(private val callback: (success: Boolean, state: InboxPageState, error: EndpointError?) -> Unit): Function1<ApiResponse, Unit>{
    override fun invoke(response: ApiResponse) {
        // Each response gets a fresh state, so a failure or missing payload delivers an empty
        // state.
        val state = InboxPageState()
        val  error = if (response.isSuccessful()) {
            response.json().optJSONObject("payload")?.also { payload ->
                state.totalRow = payload.optInt("total_row")
                val totalPage= payload.optInt("total_page")
                val countPerPage = payload.optInt("no_per_page")
                val inboxModels = state.data
                // The list is cleared before it is filled, so it holds only this page's items, in
                // array order.
                inboxModels.clear()
                payload.optJSONArray("data")?.also { array ->
                    for (i in 0 until array.length()) {
                        array.getJSONObject(i).also {
                            val id = it.optInt("nb_id")
                            val userId = it.optInt("user_id")
                            val title = it.optString("nb_title")
                            val content = it.optString("nb_text")
                            val image = it.optString("nb_img")
                            val urlPage = it.optString("nb_link")
                            val nav = it.optString("nb_nav")
                            // An item counts as deleted only when isdeleted is exactly 1.
                            val isDeleted = it.optInt("isdeleted") == 1
                            val date = Calendar.getInstance()
                            DateUtils.parseDateInto(date, it.optString("created_date", ""), "yyyy-MM-dd HH:mm:ss")
                            val nbu_id = it.optInt("nbu_id")
                            val model = InboxItemState(id, userId,title, content, image, urlPage,nav,isDeleted, date, nbu_id)
                            inboxModels.add(model)
                        }
                    }
                }
            }
            null
        } else
            EndpointError.fromResponse(response)
        // As in the repository methods, success mirrors the response alone and does not show
        // whether the payload parsed.
        callback(response.isSuccessful(), state, error)
    }
}
