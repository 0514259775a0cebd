package text

import kotlin.math.max

/**
 * In every mode the text runs from index 0 up to length exclusive.
 */
class CharBuilder constructor(
    @JvmField public val mode: Int
) {
    lateinit var buffer: CharArray
    @JvmField var length = 0

    /**
     * The char is written at length, then length is incremented. Growth is size * 2 +
     * 1, e.g. 4 becomes 9.
     */
    public fun appendChar(char: Char) {
        if (buffer.size <= length) {
            buffer = buffer.copyOf(buffer.size * 2 + 1)
        }
        buffer[length] = char
        length++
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
        // appendChar writes at length before incrementing, so the content ends at length in every mode
        val value = when (mode) {
            0 -> String(buffer, 0, length)
            else -> String(buffer, 0, length)
        }
        return value
    }
}
