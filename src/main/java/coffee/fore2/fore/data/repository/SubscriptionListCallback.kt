/*
 * Adapts a three-value completion (success flag, history list, error) to one of two typed uses
 * picked by the constructor: finding one history entry by id, or storing the list in a
 * CartViewModel. Both constructors fill the same untyped fields, so the casts in onComplete hold
 * only for the mode that set those fields.
 */
package coffee.fore2.fore.data.repository

import callbacks.AddressSelectionHandler
import coffee.fore2.fore.data.model.SubscriptionHistoryModel
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.viewmodel.CartViewModel

class SubscriptionListCallback : AddressSelectionHandler {

    // 0 looks up one history entry by id, 1 stores the list in the view model
    val mode: Int
    val onError: (Any?) -> Any?
    val subscriptionId: Int
    /**
     * Holds the success lambda in mode 0 and the CartViewModel in mode 1.
     */
    val onSuccess: Any

    @Suppress("UNCHECKED_CAST")
    constructor(
        subscriptionId: Int,
        onError: (EndpointError?) -> Unit,
        onSuccess: (SubscriptionHistoryModel) -> Unit,
    ) {
        mode = 0
        this.onError = onError as (Any?) -> Any?
        this.subscriptionId = subscriptionId
        this.onSuccess = onSuccess
    }

    @Suppress("UNCHECKED_CAST")
    constructor(
        viewModel: CartViewModel,
        subscriptionId: Int,
        onComplete: (Boolean) -> Unit,
    ) {
        mode = 1
        this.onSuccess = viewModel
        this.subscriptionId = subscriptionId
        // In mode 1 this field holds the completion, which is called with true or false.
        this.onError = onComplete as (Any?) -> Any?
    }

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(objIsSuccess: Any?, objList: Any?, objError: Any?) {
        // Throws when the flag is null or not a Boolean; the list cast on the next line likewise
        // throws on null.
        val isSuccess = objIsSuccess as Boolean
        val list = objList as List<SubscriptionHistoryModel>
        val error = objError as EndpointError?
        when (mode) {
            0 -> {
                if (isSuccess) {
                    // If no entry has the id, the error callback runs.
                    list.find { it.orderId == subscriptionId }?.let {
                        (onSuccess as (SubscriptionHistoryModel) -> Unit)(it)
                    } ?: this.onError(error)
                } else {
                    this.onError(error)
                }
            }
            else -> {
                if (isSuccess) {
                    (onSuccess as CartViewModel).presetList.add(subscriptionId, objList as List<app.model.ProductUpsellingModel>)
                    onError(true)
                } else {
                    // The view model's events get the error only when it is non-null, while the
                    // completion gets false either way.
                    error?.let { (onSuccess as CartViewModel).events.onNext(it) }
                    onError(false)
                }
            }
        }
    }
}
