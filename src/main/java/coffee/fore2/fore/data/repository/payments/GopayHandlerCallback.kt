/*
 * Supplies a stateless (Boolean, EndpointError?) -> Unit callback that ignores both arguments.
 */
package coffee.fore2.fore.data.repository.payments

import coffee.fore2.fore.network.EndpointError

object GopayHandlerCallback : (Boolean, EndpointError?) -> Unit {
    override fun invoke(p1: Boolean, p2: EndpointError?) {
        // NO-OP
    }
}
