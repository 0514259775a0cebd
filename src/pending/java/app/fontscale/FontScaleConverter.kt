/*
 * Converts between sp and dp using two paired lookup tables of the same nonzero length. Equality,
 * hashing and text output depend on the contents of the arrays, not their identity.
 */
package app.fontscale

import com.android.volley.toolbox.f_2
import java.util.Arrays

class FontScaleConverter(val fromSpValues: FloatArray, val toDpValues: FloatArray) : SpDpConverter {
    init {
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    // Interpolates between the two lookup tables.
    override fun spToDp(sp: Float): Float {
        return f_2.c(sp, fromSpValues, toDpValues)
    }

    /**
     * Calls the same helper as spToDp with the tables swapped, so dp values are matched in
     * toDpValues and mapped back to fromSpValues.
     */
    override fun dpToSp(dp: Float): Float {
        return f_2.c(dp, toDpValues, fromSpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other == null) {
            return false
        } else if (other !is FontScaleConverter) {
            return false
        } else {
            return Arrays.equals(fromSpValues, other.fromSpValues) && Arrays.equals(toDpValues, other.toDpValues)
        }
    }

    override fun hashCode(): Int {
        return 31 * Arrays.hashCode(fromSpValues) + Arrays.hashCode(toDpValues)
    }

    override fun toString(): String {
        val arrayToString = Arrays.toString(fromSpValues)
        return "FontScaleConverter{fromSpValues=$arrayToString, toDpValues=${Arrays.toString(toDpValues)}}"
    }
}
