/*
 * Checks that a field with UpperCaseLetterInputFilter and a 13-character LengthFilter upper-cases
 * letters, keeps the space, refuses an appended digit and cuts longer input.
 */
package coffee.fore2.fore.uiparts

import android.text.InputFilter
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import coffee.fore2.fore.uiparts.quickLogin.UpperCaseLetterInputFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The name field of the quick-login sheet: letters only, upper-cased, at most 13. */
@RunWith(RobolectricTestRunner::class)
class NameInputFilterTest {
    private fun field() = EditText(RuntimeEnvironment.getApplication()).apply {
        filters = arrayOf(UpperCaseLetterInputFilter(), InputFilter.LengthFilter(13))
    }

    @Test
    fun lettersAreUpperCasedAndOtherInputIsRejected() {
        val name = field()
        name.setText("ab c")
        assertEquals("AB C", name.text.toString())
        // Appending runs the same filters too.
        name.text.append("9")
        assertEquals("AB C", name.text.toString())
        // Sixteen letters go in and the length filter keeps the first 13, so "NOP" is dropped.
        name.setText("abcdefghijklmnop")
        assertEquals("ABCDEFGHIJKLM", name.text.toString())
    }
}
