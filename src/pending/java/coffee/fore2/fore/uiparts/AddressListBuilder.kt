/*
 * Fills a Compose lazy list with the address picker's content; the builder is itself the
 * (LazyListScope) -> Unit block the list invokes. When showSavedList is off, it adds a header for
 * the selected address state if that state has a title, then one row per entry in
 * selectedAddresses. When showSavedList is on, it adds one row per deliverAddressList entry. If
 * that list is empty and showAddButton is set, it adds a single add-address prompt instead. The
 * header and row content all receive addressCallback.
 */
package coffee.fore2.fore.uiparts

import androidx.compose.foundation.lazy.LazyListScope
import callbacks.AddressSelectionHandler
import coffee.fore2.fore.compose.ComposedModifierLambda
import coffee.fore2.fore.compose.screens.ScreenSlotLambda

class AddressListBuilder(
    val savedAddresses: List<*>,
    val selectedAddresses: List<*>,
    val showSavedList: Boolean,
    val selectedAddressState: AddressItemState,
    val deliverAddressList: List<*>,
    val showAddButton: Boolean,
    val addressCallback: AddressSelectionHandler,
    val modifier: androidx.compose.ui.Modifier
) : (LazyListScope) -> Unit {

    override fun invoke(list: LazyListScope) {
        val deliverEmpty = savedAddresses.isEmpty() && selectedAddresses.isEmpty()
        val selectedEmpty = selectedAddresses.isEmpty()

        // Show header when needed
        if (!showSavedList) {
            // An empty title means no header, so the list starts directly with the rows.
            if (selectedAddressState.title.isNotEmpty()) {
                val header = ScreenSlotLambda(3, selectedAddressState, addressCallback)
                androidx.compose.animation.s_2.g(
                    list,
                    androidx.compose.runtime.internal.composableLambdaInstance(-1412286169, true, header)
                )
            }
        }

        // Show saved address list or add-address prompt
        if (showSavedList) {
            if (deliverAddressList.isNotEmpty()) {
                val contentType = AddressDefaultContentType.INSTANCE
                // Both lambdas get the same list, so content type and row content are looked up by
                // the same index. The key is null, so items are keyed by their position.
                val size = deliverAddressList.size
                val itemContentType = AddressContentTypeLambda(contentType, deliverAddressList)
                val itemContent = AddressContentLambda(deliverAddressList, addressCallback)
                list.items(
                    size,
                    null,
                    itemContentType,
                    androidx.compose.runtime.internal.composableLambdaInstance(-632812321, true, itemContent) as @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit
                )
            } else if (showAddButton) {
                // Only reached when showSavedList is set and deliverAddressList is empty. For
                // example, an empty list with showAddButton false renders nothing at all.
                val prompt = ComposedModifierLambda(modifier, 4)
                androidx.compose.animation.s_2.g(
                    list,
                    androidx.compose.runtime.internal.composableLambdaInstance(-1778365428, true, prompt)
                )
            }
        } else if (!selectedEmpty) {
            val contentType = SavedAddressDefaultContentType.INSTANCE
            val size = selectedAddresses.size
            val itemContentType = SavedAddressContentTypeLambda(contentType, selectedAddresses)
            val itemContent = SavedAddressContentLambda(selectedAddresses, addressCallback)
            list.items(
                size,
                null,
                itemContentType,
                androidx.compose.runtime.internal.composableLambdaInstance(-632812321, true, itemContent) as @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit
            )
        }
    }
}
