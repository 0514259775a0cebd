package pin

/** The outcome of a PIN call: (success, error). */
typealias PinCallback = (Any?, Any?) -> Any?
