package handlers

import coffee.fore2.fore.network.EndpointError

/**
 * The callback of a payment-page request: (shown, page address, error). Passed where a
 * three-value callback is expected, it casts the values and hands them to [onResult]; a missing
 * address becomes "".
 */
interface AddressSelectionHandler : (Any?, Any?, Any?) -> Any? {
    fun onResult(show: Boolean, url: String, error: EndpointError?)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        onResult(p1 as Boolean, p2 as String? ?: "", p3 as EndpointError?)
        return Unit
    }
}
