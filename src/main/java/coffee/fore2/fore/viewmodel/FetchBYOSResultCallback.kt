/*
 * Callback for a BYOS fetch. On success it pushes the list to MapStateViewModel.items and stores
 * it in a two-level cache keyed by storeId, then productId. On failure it does nothing.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.data.model.BYOSProductModel
import coffee.fore2.fore.network.EndpointError

internal class FetchBYOSResultCallback(
    private val viewModel: MapStateViewModel,
    private val storeId: Int,
    private val productId: Int
) : (Boolean, List<BYOSProductModel>, EndpointError?) -> Unit {

    override fun invoke(result: Boolean, byosList: List<BYOSProductModel>, error: EndpointError?) {
        if (result) {
            viewModel.items.value = byosList
            // The first result for a store creates its inner map. Later results add to it or
            // overwrite the same productId entry.
            if (viewModel.cache[storeId] != null) {
                viewModel.cache[storeId]!![productId] = byosList
            } else {
                viewModel.cache[storeId] = mutableMapOf(Pair(productId, byosList))
            }
        }
    }
}
