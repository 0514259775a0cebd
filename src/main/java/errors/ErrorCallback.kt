package errors

import coffee.fore2.fore.network.EndpointError

/** Told the error a request ended with (the loyalty promo's and other screens' error handlers). */
typealias ErrorCallback = (EndpointError) -> Unit
