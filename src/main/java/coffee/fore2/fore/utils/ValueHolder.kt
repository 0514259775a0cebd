package coffee.fore2.fore.utils

/**
 * A plain holder of up to three values ([a], [b], [c]); the voucher detail screen keeps its
 * content container and inflater in one.
 */
class ValueHolder {
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
}
