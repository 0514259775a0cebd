/*
 * Restricts what an EditText accepts, chosen by an integer mode. Mode 0 strips everything but
 * ASCII letters and digits, and mode 1 rejects a whole insertion that contains a surrogate char.
 * Mode 2 strips whitespace, and any other mode keeps only ASCII letters and spaces. A returned
 * sequence replaces the insertion.
 */
package coffee.fore2.fore.utils

import android.text.InputFilter
import android.text.Spanned

class TextInputFilter(val mode: Int): InputFilter {
    override fun filter(
        charSequence: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        return when (mode) {
            0 -> charSequence.let {
                if (it.isNotEmpty()) {
                    return it.replace("[^a-zA-Z0-9]+".toRegex(), "")
                }
                return charSequence
            }
            1 -> {
                // Reject input that contains surrogate characters (e.g. emoji)
                for (index in start until end) {
                    if (Character.getType(charSequence[index]) == Character.SURROGATE.toInt()) {
                        return ""
                    }
                }
                // Null tells the framework to accept the source range as typed.
                null
            }
            2 -> {
                charSequence.let {
                    if (it.isNotEmpty()) {
                        return charSequence.replace("\\s".toRegex(), "")
                    }
                    return charSequence
                }
            }
            else -> {
                var charSequence = charSequence

                // Empty input, as on deletion, passes through unchanged.
                if(charSequence == "") return charSequence
                else if(!charSequence.toString().matches("[a-zA-Z ]+".toRegex())) {
                    charSequence = charSequence.replace("[^a-zA-Z ]+".toRegex(), "")
                }

                charSequence
            }
        }
    }
}
