package coffee.fore2.fore.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.FontFamilies
import coffee.fore2.fore.utils.runComposable

/**
 * Screens shared by several fragments. Compiled form: [Composer] and the changed flags are passed
 * explicitly.
 */
object CommonScreens {

    /** A full-screen error: [title] in bold with [message] below it, centred. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun ErrorScreen(title: String?, message: String?, composer: Composer, changed: Int) {
        composer.runComposable {
            Column(
                modifier = Modifier.fillMaxSize().padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = title.orEmpty(),
                    color = colorResource(R.color.colorPrimaryDark),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamilies.fontFamily,
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = message.orEmpty(),
                    modifier = Modifier.padding(top = 8.dp),
                    color = colorResource(R.color.colorDarkGray82),
                    fontSize = 12.sp,
                    fontFamily = FontFamilies.fontFamily,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }

    /**
     * The phone number input of the e-wallet link screens: [placeholder] labels the field,
     * [updatedText] (when not null) replaces its text, [sameNumber] ticks the "use my number"
     * box and [showError] marks the number invalid. [onTextChange] receives the typed number,
     * [onCheckboxChange] the box state and [onInputNumberError] whether the number is invalid.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    @JvmStatic
    fun LinkAccountScreen(
        placeholder: String,
        updatedText: String?,
        sameNumber: Boolean,
        showError: Boolean,
        onTextChange: Function1<*, *>,
        onCheckboxChange: Function1<*, *>,
        onInputNumberError: Function1<*, *>,
        composer: Composer,
        changed: Int,
    ) {
        composer.runComposable {
            PaymentInputNumberCmp(
                placeholder = placeholder,
                updatedText = updatedText,
                sameNumber = sameNumber,
                showError = showError,
                onTextChange = onTextChange as (String) -> Unit,
                onCheckboxChange = onCheckboxChange as (Boolean) -> Unit,
                onInputNumberError = onInputNumberError as (Boolean) -> Unit,
            )
        }
    }
}
