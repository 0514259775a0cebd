package app.handler

import coffee.fore2.fore.data.model.purchasable.PurchasableActiveModel
import coffee.fore2.fore.network.EndpointError

/**
 * The callback of an active-package lookup: (success, active package, error). Passed where a
 * three-value callback is expected, it casts the values and hands them to [onResult]; a missing
 * package becomes an empty one.
 */
interface AddressSelectionHandler : (Any?, Any?, Any?) -> Any? {
    fun onResult(success: Boolean, model: PurchasableActiveModel, error: EndpointError?)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        onResult(p1 as Boolean, p2 as PurchasableActiveModel? ?: PurchasableActiveModel(), p3 as EndpointError?)
        return Unit
    }
}
