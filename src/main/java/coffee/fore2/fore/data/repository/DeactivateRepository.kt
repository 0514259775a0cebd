/*
 * Requests the account deactivation reasons with a GET, turns each object in the response's
 * "payload" array into a DeactivateReason in array order, and hands the list to onComplete, or an
 * EndpointError to onError when the response is not successful. Nothing is stored between calls,
 * so each call sends a new request.
 */
package coffee.fore2.fore.data.repository

import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.EndpointManager
import api.ApiRequest
import coffee.fore2.fore.network.RequestMethod
import app.network.handlers.ResponseListener
import app.model.DeactivateReason

object DeactivateRepository {

    fun fetchDeactivationReasons(onComplete: (List<DeactivateReason>) -> Unit, onError: (EndpointError) -> Unit) {

        val request = ApiRequest(RequestMethod.GET, "user/deactivate")
        request.setCallback(ResponseListener { response ->
            if (response.success) {
                val reasons = mutableListOf<DeactivateReason>()

                // A missing or non-array payload still counts as success and produces an empty
                // list.
                val reasonsData = response.json.optJSONArray("payload")
                if (reasonsData != null) {
                    for (i in 0 until reasonsData.length()) {
                        val json = reasonsData.getJSONObject(i)
                        // Absent fields fall back to 0 for numbers and an empty string for text.
                        val reasonId = json.optInt("deact_rsn_id", 0)
                        val reasonLabel = json.optString("deact_rsn_label", "")
                        val reasonDetail = json.optString("deact_rsn_detail", "")
                        val reasonOrder = json.optInt("deact_rsn_order", 0)

                        reasons.add(DeactivateReason(deactRsnId = reasonId, deactRsnLabel = reasonLabel, deactRsnDetail = reasonDetail, deactRsnOrder = reasonOrder))
                    }
                }

                onComplete.invoke(reasons)
            }
            else {
                onError.invoke(EndpointError.fromResponse(response)!!)
            }
        })

        // With a null apiClient no request is sent and neither callback ever runs.
        EndpointManager.apiClient?.dispatch(request)
    }
}
