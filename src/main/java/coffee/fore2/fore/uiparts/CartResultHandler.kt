/*
 * Callback that finishes a cart request started from CartItemDialog. Whatever the outcome, it
 * first turns the dialog's buttons back on. On success it marks the chosen products in the
 * cross-selling list and, for results carrying a cart item, rebinds the product card. kind decides
 * how data is read: 0 and 2 expect a list of selected ids, while 1 and any other value expect a
 * CartItemModel. A failure shows a warning toast only when an EndpointError came with it.
 */
package coffee.fore2.fore.uiparts

import callbacks.AddressSelectionHandler
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.network.EndpointError
import toasts.ToastFactory

class CartResultHandler(
    val owner: CartItemDialog,
    val kind: Int
) : AddressSelectionHandler {
    override fun onResult(isSuccess: Any?, data: Any?, error: Any?): Any? {
        // isSuccess must be a non-null Boolean, and data must match the type its kind expects;
        // otherwise these casts throw.
        val success = isSuccess as Boolean
        when (kind) {
            0 -> {
                val ids = data as List<*>
                val endpointErr = error as EndpointError?
                owner.updateButtons(false, true)
                if (success) {
                    owner.adapter.selectedIds = ids
                    owner.adapter.notifyDataSetChanged()
                } else if (endpointErr != null) {
                    ToastFactory.createWarningToast(owner.context).showError(endpointErr)
                }
            }
            1 -> {
                val item = data as CartItemModel
                val endpointErr = error as EndpointError?
                owner.updateButtons(false, false)
                if (success) {
                    // Only this product stays marked: an item whose productId is P leaves
                    // selectedIds as just [P], dropping earlier marks.
                    owner.adapter.selectedIds = listOf(item.productId)
                    owner.adapter.notifyDataSetChanged()
                    owner.bindCartItem(item)
                } else if (endpointErr != null) {
                    ToastFactory.createWarningToast(owner.context).showError(endpointErr)
                }
            }
            2 -> {
                val ids = data as List<*>
                val endpointErr = error as EndpointError?
                owner.updateButtons(false, true)
                if (success) {
                    owner.adapter.selectedIds = ids
                    owner.adapter.notifyDataSetChanged()
                } else if (endpointErr != null) {
                    ToastFactory.createWarningToast(owner.context).showError(endpointErr)
                }
            }
            else -> {
                val item = data as CartItemModel
                val endpointErr = error as EndpointError?
                owner.updateButtons(false, false)
                if (success) {
                    owner.adapter.selectedIds = listOf(item.productId)
                    owner.adapter.notifyDataSetChanged()
                    owner.bindCartItem(item)
                } else if (endpointErr != null) {
                    ToastFactory.createWarningToast(owner.context).showError(endpointErr)
                }
            }
        }
        // Returns Unit for every kind and outcome.
        return Unit
    }
}
