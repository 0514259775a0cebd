package coffee.fore2.fore.data.repository

import coffee.fore2.fore.data.model.SubscriptionHistoryModel
import coffee.fore2.fore.network.EndpointError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Reduces a history result to its first entry, or null when the list is empty.
 */
internal class LatestHistoryOrderHandler(
    private val onSuccess: (SubscriptionHistoryModel?) -> Unit,
    private val onError: (EndpointError?) -> Unit,
) : (Boolean, List<SubscriptionHistoryModel>, EndpointError?) -> Unit {
    override fun invoke(isSuccess: Boolean, historyList: List<SubscriptionHistoryModel>, error: EndpointError?) {

        // Both callbacks run on an IO coroutine, so callers must switch threads before touching
        // UI.
        GlobalScope.launch (Dispatchers.IO){
            if (isSuccess) {
                onSuccess.invoke(historyList.firstOrNull())
            } else {
                onError.invoke(error)
            }
        }


    }

}
