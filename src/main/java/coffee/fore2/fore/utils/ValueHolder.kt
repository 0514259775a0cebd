package coffee.fore2.fore.utils

/**
 * A plain holder of up to three values ([container], [b], [inflater]); the voucher detail screen
 * keeps its content container and inflater in one.
 */
class ValueHolder {
    @JvmField var container: Any? = null
    @JvmField var b: Any? = null
    @JvmField var inflater: Any? = null
}
