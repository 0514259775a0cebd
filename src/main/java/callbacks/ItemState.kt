package callbacks

/**
 * A four-value result callback (success flag, two results, error), as the repositories hand it
 * their answers. Implementers override invoke or onResult; calling either reaches that one.
 */
interface ItemState : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = onResult(p1, p2, p3, p4)

    fun onResult(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = invoke(p1, p2, p3, p4)
}
