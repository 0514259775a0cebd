package app.callbacks

/** Supplies a value on demand, e.g. the value a slider should move to. */
fun interface ValueProvider {
    fun invoke(): Any?
}
