package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.FontFamilies
import coffee.fore2.fore.utils.runComposable
import kotlin.jvm.internal.Ref

/**
 * The decoration box of an input row's text field ([kind] 1): the field itself, with
 * [placeholder] drawn under it while [text] is empty. At run time it is the
 * (innerTextField, Composer, changed) function of a composable lambda.
 */
class TextFieldDecoration(
    val kind: Int,
    val text: Ref.ObjectRef<String>,
    val placeholder: String,
) : (Any?, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(innerTextField: Any?, composer: Composer, changed: Int) {
        val field = innerTextField as @Composable () -> Unit
        composer.runComposable { Decoration(field) }
    }

    @Composable
    private fun Decoration(field: @Composable () -> Unit) {
        Box(contentAlignment = Alignment.CenterStart) {
            if (text.element.isEmpty()) {
                Text(
                    text = placeholder,
                    color = colorResource(R.color.colorGray),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamilies.fontFamily,
                    maxLines = 1,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                )
            }
            field()
        }
    }
}

/**
 * The clear button of an input row: empties [text] and reports the empty value to
 * [onValueChange]. [label] is the row's label.
 */
class ClearTextAction(
    val label: String,
    val text: Ref.ObjectRef<String>,
    val onValueChange: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        text.element = ""
        onValueChange("")
    }
}
