package text

import kotlin.math.max

/**
 * In mode 0 the text runs from index 0 to length inclusive. Otherwise it runs up to length
 * exclusive.
 */
class CharBuilder constructor(
    @JvmField public val mode: Int
) {
    lateinit var buffer: CharArray
    @JvmField var length = 0

    /**
     * Length is incremented before the write, so this never writes index 0. Growth is size * 2 +
     * 1, e.g. 4 becomes 9.
     */
    public fun appendChar(char: Char) {
        length++
        if (buffer.size <= length) {
            buffer = buffer.copyOf(buffer.size * 2 + 1)
        }
        buffer[length] = char
    }

    public fun ensureCapacity(length: Int, required: Int) {
        if (buffer.size <= length + required) {
            // Grows to the larger of length + required and double length. For example, length 10
            // with 3 required gives 20.
            buffer = buffer.copyOf(max(length + required, length * 2))
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun recycle() = with(kotlinx.serialization.json.internal.c_2.c) {
        val array = buffer
        // The a update and the queue add share one lock, so concurrent recycles cannot push a past
        // b_2.a.
        synchronized(this) {
            if (a + array.size < kotlinx.serialization.json.internal.b_2.a) { a += array.size; (b as ArrayDeque<CharArray>).addLast(array) }
        }
    }

    public fun appendString(text: String) {
        if (text.isEmpty()) return
        ensureCapacity(length, text.length)
        text.toCharArray(buffer, length, 0, text.length)
        length += text.length
    }

    override fun toString(): String {
        // in mode 0 appendChar writes at the incremented length, so the content ends one index later
        val value = when (mode) {
            0 -> String(buffer, 0, length + 1)
            else -> String(buffer, 0, length)
        }
        return value
    }
}
