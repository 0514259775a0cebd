/*
 * Pairs a store with whether its selection succeeded and an optional error.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.network.EndpointError

data class SelectResult(
    val store: StoreModel,
    val isSuccess: Boolean,
    val message: EndpointError?,
)
