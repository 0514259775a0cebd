package batch

import api.ApiRequest

/**
 * Requests held back while a token is refreshed: [isAwaiting] while the refresh runs, [requests]
 * in the order they failed. When the refresh ends they are sent again (or dropped when it failed).
 */
interface PendingRequestBatch {
    var isAwaiting: Boolean
    val requests: MutableCollection<ApiRequest>
}
