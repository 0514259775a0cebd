package listeners

/** The outcome of a button's request: (success, error). */
typealias ButtonCallback = (Any?, Any?) -> Any?
