package reactive

/** The RxJava filter of a value of type [T], under the name the callback files import. */
typealias ValuePredicate<T> = io.reactivex.rxjava3.functions.Predicate<T>
