/*
 * An input filter that lets through only ASCII letters and whitespace, upper-casing what it
 * accepts.
 */
package coffee.fore2.fore.uiparts.quickLogin

import android.text.InputFilter
import android.text.Spanned

class UpperCaseLetterInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // The regex is checked against the whole inserted chunk, not character by character.
        val pattern = "^[a-zA-Z\\s]+$".toRegex()

        // Empty input, such as a deletion, passes through; for example, ab c becomes AB C, while
        // ab1 is dropped as a whole because the empty result replaces it.
        return if (source.isEmpty() || pattern.matches(source)) {
            source.toString().uppercase()
        } else {
            ""
        }
    }

}
