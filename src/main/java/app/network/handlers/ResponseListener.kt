/*
 * Wraps an optional callback as a handler that passes each response to it and always returns true.
 */
package app.network.handlers

import api.ApiResponse

class ResponseListener(val callback: ((ApiResponse) -> Any?)?) : ResponseHandler {

    override fun handle(response: ApiResponse): Boolean {
        
        callback?.invoke(response)
        
        return true
    }
}
