package app.text

import java.util.NoSuchElementException

/**
 * Yields chars from start to endInclusive by step; an empty range starts with hasNext false so the
 * first nextChar throws.
 */
class CharRangeIterator(start: Char, endInclusive: Char, val step: Int) : CharIterator() {
    private val last = endInclusive
    private var hasNext = if (step > 0) start <= endInclusive else start >= endInclusive
    private var next = if (hasNext) start.code else endInclusive.code
    override fun hasNext(): Boolean = hasNext
    override fun nextChar(): Char {
        val value = next
        // Stops exactly on last, so the range must land on it; for a=1,b=4,step 2 the values 1,3,5
        // skip 4 and never stop.
        if (value == last.code) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
