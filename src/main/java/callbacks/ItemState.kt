package callbacks

/**
 * A four-value result callback (success flag, two results, error), as the repositories hand it
 * their answers; screens implement it or pass any four-argument function.
 */
typealias ItemState = (Any?, Any?, Any?, Any?) -> Any?
