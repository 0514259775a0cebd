package callbacks

/**
 * The callback of a repository call: success flag, result and error in, usually Unit out.
 */
typealias ResultCallback<A, B, C, R> = (A, B, C) -> R
