package functions

/** The RxJava filter the login-status callbacks implement, under the name their files import. */
typealias ValuePredicate = io.reactivex.rxjava3.functions.Predicate<Any>

/** The same RxJava filter, under the name the loyalty login-status handler imports. */
typealias ErrorConsumer = io.reactivex.rxjava3.functions.Predicate<Any>
