package callbacks

/**
 * A callback of any arity, kept as it is and cast to the function type it is called with
 * (no-argument or one-argument actions of the screens).
 */
typealias ResponseCallback = Function<*>
