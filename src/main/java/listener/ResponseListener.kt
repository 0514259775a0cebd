package listener

import coffee.fore2.fore.network.EndpointError

/**
 * Observer of one request (ApiRequest.responseObserver): gets the payload (a JSONObject or JSONArray)
 * and no error on success, or no data and the parsed error on failure.
 */
fun interface ResponseListener<T> {
    fun onResponse(data: T, error: EndpointError?)
}
