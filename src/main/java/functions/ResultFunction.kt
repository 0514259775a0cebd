package functions

/** The one-argument result callback (a request's success flag in, Unit out), under the name the cart-request lambda takes. */
typealias ResultFunction = (Any?) -> Any?
