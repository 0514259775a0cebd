package callbacks

/**
 * A three-value callback (usually success flag, result, error). Implementers override one of
 * invoke, onResult, onComplete or onResponse; calling any of them reaches that one.
 */
interface AddressSelectionHandler : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = onResult(p1, p2, p3)

    fun onResult(p1: Any?, p2: Any?, p3: Any?): Any? = onComplete(p1, p2, p3)

    fun onComplete(p1: Any?, p2: Any?, p3: Any?): Any? = onResponse(p1, p2, p3)

    fun onResponse(p1: Any?, p2: Any?, p3: Any?): Any? = invoke(p1, p2, p3)
}
