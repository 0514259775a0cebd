package wb

/** A filter on the values of an Rx stream (login status changes and the like). */
typealias ValuePredicate = io.reactivex.rxjava3.functions.Predicate<Any>
