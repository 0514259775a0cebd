/*
 * Accumulates entries in an insertion-ordered LinkedHashMap that serves two uses. putAll stores
 * typed values keyed by String, and addInitializer stores ClassInitializer entries keyed by
 * KClass, which build() turns into an InitializerFactory. A builder starts either empty or from a
 * copy of an existing Parameters map. build() casts every stored value to ClassInitializer, so it
 * expects a map filled through addInitializer.
 */
package app.image

import app.initializer.ClassInitializer
import app.initializer.InitializerFactory
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

/**
 * Collects keyed entries: copied parameters, class initializers or typed data values.
 */
class ParametersBuilder {
    /**
     * LinkedHashMap keeps insertion order, which build() carries into the order of the initializer
     * array.
     */
    val values: LinkedHashMap<Any, Any?>

    /**
     * Copies parameters.values into a new map, so later puts leave the source Parameters
     * unchanged.
     */
    constructor(parameters: Parameters) {
        values = LinkedHashMap(parameters.values)
    }

    /**
     * Starts with an empty map whatever `kind` is passed; `kind` is not stored.
     */
    constructor(kind: Int) {
        when (kind) {
            2 -> values = LinkedHashMap()
            3 -> values = LinkedHashMap()
            else -> values = LinkedHashMap()
        }
    }

    /**
     * require throws IllegalArgumentException on a second initializer for the same class; its
     * message is built only when the check fails.
     */
    fun addInitializer(clazz: KClass<*>, initializer: Function1<*, *>) {
        require(!values.containsKey(clazz)) {
            "A `initializer` with the same `clazz` has already been added: ${com.bumptech.glide.e_2.o(clazz)}."
        }
        values[clazz] = ClassInitializer(clazz, initializer)
    }

    /**
     * Passes the initializers to InitializerFactory as varargs in insertion order; if a stored
     * value is not a ClassInitializer, converting it to a typed array throws.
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
        // Null values skip the type check and are stored as null.
        for ((key, entryValue) in values) {
            var value = entryValue
            if (value != null) {
                // Uses the runtime class, so a boxed Int arrives as java.lang.Integer. Kotlin
                // class references compare by their object type, so this matches Int::class and
                // scalars pass unchanged.
                val type = Reflection.getOrCreateKotlinClass(value.javaClass)
                // Array<Int> and the other Array types correspond to boxed object arrays such as
                // Integer[], so those pass as they are, while primitive arrays such as int[] fall
                // through to conversion.
                val isSupported = type == Reflection.getOrCreateKotlinClass(Boolean::class.java) ||
                    type == Reflection.getOrCreateKotlinClass(Byte::class.java) ||
                    type == Reflection.getOrCreateKotlinClass(Int::class.java) ||
                    type == Reflection.getOrCreateKotlinClass(Long::class.java) ||
                    type == Reflection.getOrCreateKotlinClass(Float::class.java) ||
                    type == Reflection.getOrCreateKotlinClass(Double::class.java) ||
                    type == Reflection.getOrCreateKotlinClass(String::class.java) ||
                    type == Reflection.getOrCreateKotlinClass(Array<Boolean>::class.java) ||
                    type == Reflection.getOrCreateKotlinClass(Array<Byte>::class.java) ||
                    type == Reflection.getOrCreateKotlinClass(Array<Int>::class.java) ||
                    type == Reflection.getOrCreateKotlinClass(Array<Long>::class.java) ||
                    type == Reflection.getOrCreateKotlinClass(Array<Float>::class.java) ||
                    type == Reflection.getOrCreateKotlinClass(Array<Double>::class.java) ||
                    type == Reflection.getOrCreateKotlinClass(Array<String>::class.java)
                if (!isSupported) {
                    // Boxes each element of a primitive array into a new object array of the same
                    // size; e.g. intArrayOf(1, 2) becomes an Array<Int> holding 1 and 2. Any other
                    // type, such as Short, Char or a List, throws IllegalArgumentException naming
                    // the key and type. Keys stored before the failing key stay in the map.
                    value = when (type) {
                        Reflection.getOrCreateKotlinClass(BooleanArray::class.java) -> {
                            val booleans = value as BooleanArray
                            Array(booleans.size) { booleans[it] }
                        }
                        Reflection.getOrCreateKotlinClass(ByteArray::class.java) -> {
                            val bytes = value as ByteArray
                            Array(bytes.size) { bytes[it] }
                        }
                        Reflection.getOrCreateKotlinClass(IntArray::class.java) -> {
                            val ints = value as IntArray
                            Array(ints.size) { ints[it] }
                        }
                        Reflection.getOrCreateKotlinClass(LongArray::class.java) -> {
                            val longs = value as LongArray
                            Array(longs.size) { longs[it] }
                        }
                        Reflection.getOrCreateKotlinClass(FloatArray::class.java) -> {
                            val floats = value as FloatArray
                            Array(floats.size) { floats[it] }
                        }
                        Reflection.getOrCreateKotlinClass(DoubleArray::class.java) -> {
                            val doubles = value as DoubleArray
                            Array(doubles.size) { doubles[it] }
                        }
                        else -> throw IllegalArgumentException("Key $key has invalid type $type")
                    }
                }
            }
            // Writes to the builder's map, not the `values` parameter that shadows it; a repeated
            // key overwrites the earlier entry.
            this.values[key] = value
        }
    }
}
