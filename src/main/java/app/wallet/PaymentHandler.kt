package app.wallet

import coffee.fore2.fore.network.EndpointError

/**
 * Result of a wallet number request (blu save or update): whether it succeeded and the endpoint
 * error the response carried.
 */
fun interface PaymentHandler {
    fun onResult(success: Boolean, error: EndpointError?)
}
