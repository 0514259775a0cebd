/*
 * Yields the chars from start toward endInclusive in steps of step, stopping on the last value the
 * step reaches without passing the end; when start is already past the end for the step's sign,
 * nothing is yielded.
 */
package app.text

import java.util.NoSuchElementException

class CharRangeIterator(start: Char, endInclusive: Char, val step: Int) : CharIterator() {
    private val last = lastElement(start.code, endInclusive.code, step).toChar()
    /**
     * For a positive step the range is empty when start > endInclusive, and for a negative step
     * when start < endInclusive.
     */
    private var hasNext = if (step > 0) start <= endInclusive else start >= endInclusive
    private var next = if (hasNext) start.code else endInclusive.code
    override fun hasNext(): Boolean = hasNext
    override fun nextChar(): Char {
        val value = next
        // Stops exactly on last, the final value the step lands on without passing endInclusive;
        // for a=1,b=4,step 2 that is 3.
        if (value == last.code) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value.toChar()
    }

    private fun lastElement(start: Int, end: Int, step: Int): Int {
        // Example: 'a' (97) to 'e' (101) with step 3 gives floorMod(4, 3) = 1, so the last char is
        // 'd' (100).
        if (step > 0) return if (start >= end) end else end - Math.floorMod(end - start, step)
        // A negative step mirrors this: from 10 down to 3 with step -4 gives 3 + floorMod(7, 4) =
        // 6.
        if (step < 0) return if (start <= end) end else end + Math.floorMod(start - end, -step)
        return end
    }
}
