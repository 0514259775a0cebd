/*
 * Adapts the three untyped arguments of the history callback into a typed outcome, either the
 * first history entry or the error.
 */
package coffee.fore2.fore.data.repository

import coffee.fore2.fore.data.model.SubscriptionHistoryModel
import coffee.fore2.fore.network.EndpointError
import callbacks.AddressSelectionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class LatestHistoryOrderHandler(
    private val onSuccess: (SubscriptionHistoryModel?) -> Unit,
    private val onError: (EndpointError?) -> Unit,
) : AddressSelectionHandler {
    /**
     * The casts throw ClassCastException if the arguments have other types. A null p1 also fails,
     * because Boolean is non-null.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The history handler reports the success flag, the page's entries and the error.
        val isSuccess = p1 as Boolean
        @Suppress("UNCHECKED_CAST")
        val historyList = p2 as List<SubscriptionHistoryModel>
        val error = p3 as EndpointError?

        GlobalScope.launch (Dispatchers.IO){
            if (isSuccess) {
                // Only the first entry is used. An empty list gives null, not an error.
                onSuccess.invoke(historyList.firstOrNull())
            } else {
                onError.invoke(error)
            }
        }


        // Returns at once, before the launched coroutine has run either callback.
        return Unit
    }

}
