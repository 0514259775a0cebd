package app.image

import app.initializer.ClassInitializer
import app.initializer.InitializerFactory
import kotlin.collections.K_2
import kotlin.jvm.internal.e_2
import kotlin.jvm.internal.n_2

/**
 * Collects keyed entries: copied parameters, class initializers or typed data values.
 */
class ParametersBuilder {
    /**
     * Kept in insertion order; depending on which method fills it, it holds class-keyed
     * initializers or string-keyed data values.
     */
    val values: LinkedHashMap<Any, Any?>

    constructor(parameters: Parameters) {
        values = K_2.q(parameters.values)
    }

    /**
     * Every kind starts with an empty map; kind changes nothing else.
     */
    constructor(kind: Int) {
        when (kind) {
            2 -> values = LinkedHashMap()
            3 -> values = LinkedHashMap()
            else -> values = LinkedHashMap()
        }
    }

    fun addInitializer(clazz: e_2, initializer: Function1<*, *>) {
        // Rejects a duplicate class with IllegalArgumentException, keeping the first initializer.
        require(!values.containsKey(clazz)) {
            "A `initializer` with the same `clazz` has already been added: ${com.bumptech.glide.e_2.o(clazz)}."
        }
        values[clazz] = ClassInitializer(clazz, initializer)
    }

    /**
     * Every stored value must be a ClassInitializer; an entry added by putAll or copied from
     * parameters makes this fail at runtime.
     */
    fun build(): InitializerFactory {
        @Suppress("UNCHECKED_CAST")
        val initializers = values.values as Collection<ClassInitializer>
        return InitializerFactory(*initializers.toTypedArray())
    }

    /**
     * Stores every entry of [values]. Primitive arrays are boxed; any type that is neither
     * a supported scalar, a String nor an array of those is rejected.
     */
    fun putAll(values: HashMap<String, Any?>) {
        // An existing key is overwritten by the later value.
        for ((key, entryValue) in values) {
            var value = entryValue
            // Null values skip the type check and are stored as null.
            if (value != null) {
                val type = n_2.a(value.javaClass)
                // Scalars, strings and arrays of these boxed types are stored unchanged.
                val isSupported = type == n_2.a(Boolean::class.java) ||
                    type == n_2.a(Byte::class.java) ||
                    type == n_2.a(Int::class.java) ||
                    type == n_2.a(Long::class.java) ||
                    type == n_2.a(Float::class.java) ||
                    type == n_2.a(Double::class.java) ||
                    type == n_2.a(String::class.java) ||
                    type == n_2.a(Array<Boolean>::class.java) ||
                    type == n_2.a(Array<Byte>::class.java) ||
                    type == n_2.a(Array<Int>::class.java) ||
                    type == n_2.a(Array<Long>::class.java) ||
                    type == n_2.a(Array<Float>::class.java) ||
                    type == n_2.a(Array<Double>::class.java) ||
                    type == n_2.a(Array<String>::class.java)
                if (!isSupported) {
                    // Each primitive array is boxed into a new typed array of the same length:
                    // intArrayOf(1, 2) becomes an Array<Int> holding 1 and 2.
                    value = when (type) {
                        n_2.a(BooleanArray::class.java) -> {
                            val booleans = value as BooleanArray
                            Array(booleans.size) { booleans[it] }
                        }
                        n_2.a(ByteArray::class.java) -> {
                            val bytes = value as ByteArray
                            Array(bytes.size) { bytes[it] }
                        }
                        n_2.a(IntArray::class.java) -> {
                            val ints = value as IntArray
                            Array(ints.size) { ints[it] }
                        }
                        n_2.a(LongArray::class.java) -> {
                            val longs = value as LongArray
                            Array(longs.size) { longs[it] }
                        }
                        n_2.a(FloatArray::class.java) -> {
                            val floats = value as FloatArray
                            Array(floats.size) { floats[it] }
                        }
                        n_2.a(DoubleArray::class.java) -> {
                            val doubles = value as DoubleArray
                            Array(doubles.size) { doubles[it] }
                        }
                        else -> throw IllegalArgumentException("Key $key has invalid type $type")
                    }
                }
            }
            this.values[key] = value
        }
    }
}
