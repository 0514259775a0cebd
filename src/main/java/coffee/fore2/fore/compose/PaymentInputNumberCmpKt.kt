/*
 * Renders a phone-number input with a small label, underline, optional error text and a checkbox
 * row. The field's text lives in a remembered string state. An `updatedText` value from the caller
 * overwrites that state, and each keystroke passes through `onValueChange`, which adds the "+62"
 * prefix and enforces a length cap before reporting the result through `onTextChange`. The
 * checkbox mirrors `sameNumber` and reports toggles through `onCheckboxChange`, while `showError`
 * drives the red styling and message and is echoed back through `onInputNumberError`.
 */
package coffee.fore2.fore.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coffee.fore2.fore.R

import fonts.appFontFamily

/**
 * The composable has no internal validation. `showError` comes entirely from the caller, and this
 * code only displays it and reports it back.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PaymentInputNumberCmp(
    placeholder: String = "",
    updatedText: String? = null,
    sameNumber: Boolean = false,
    showError: Boolean = false,
    onTextChange: (String) -> Unit = {},
    onCheckboxChange: (Boolean) -> Unit = {},
    onInputNumberError: (Boolean) -> Unit = {},
) {

    Column(
        Modifier
            .fillMaxWidth()
    ) {
        // One interaction source is shared by the `BasicTextField` and its decoration box, so the
        // decoration reacts to the field's focus and press state.
        val interactionSource = remember { MutableInteractionSource() }
        val text = remember { mutableStateOf("") }
        // Any non-null `updatedText` is written into the state on every recomposition, so the
        // shown text follows the caller's value rather than the local edit.
        updatedText?.let {
            text.value = it
        }

        // The placeholder doubles as a small floating label once text exists. When the field is
        // empty, the decoration box shows the placeholder instead, and this spacer keeps the
        // height similar.
        if (text.currentText().isNotEmpty()) {
            Text(
                text = placeholder,
                fontFamily = appFontFamily,
                color = colorResource(id = R.color.colorPrimaryDark),
                fontWeight = FontWeight.Normal,
                fontSize = 8.sp
            )
        }else{
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp1_5x)))
        }
        val value = text.currentTextValue()

        // The selection is rebuilt at the end of the text on every recomposition, so the caret is
        // always placed after the last character.
        BasicTextField(
            value = TextFieldValue(text = value, selection = TextRange(value.length)),
            onValueChange = {
                if (it.text.length < text.currentTextValue().length) {
                    // Shrinking input is checked first and accepted as-is, so deleting down to one
                    // character (for example "+6" to "+") is not re-prefixed by the
                    // single-character rule below.
                    text.value = it.text
                } else {
                    // A lone "0" typed into an empty field becomes just "+62", so the leading zero
                    // is dropped in favour of the country code.
                    if (it.text == "0") {
                        text.value = "+62"
                    } else if (it.text.length == 1) {
                        // Any other first character is kept after the prefix. For example, typing
                        // "8" into an empty field gives "+628".
                        text.value = buildString {
                            append("+62")
                            append(it.text)
                        }
                    } else if (it.text.length <= 15) {
                        // Longer input is accepted only up to 15 characters, prefix included.
                        // "+62812345678901" (15 characters) is kept, and a 16th character is
                        // ignored, leaving the state unchanged.
                        text.value = it.text
                    }
                }
                onTextChange(text.currentTextValue())
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number
            ),
            interactionSource = interactionSource,
            decorationBox = { innerTextField ->
                TextFieldDefaults.TextFieldDecorationBox(
                    value = text.currentTextValue(),
                    innerTextField = innerTextField,
                    enabled = true,
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    contentPadding = PaddingValues(
                        start = 0.dp,
                        end = 0.dp,
                        top = (dimensionResource(id = R.dimen.dp1_5x)),
                        bottom = (dimensionResource(id = R.dimen.dp1x))
                    ),
                    placeholder = {
                        Text(
                            text = placeholder,
                            fontFamily = appFontFamily,
                            color = colorResource(id = R.color.colorPrimary),
                            fontWeight = FontWeight.Normal,
                            fontSize = 10.sp
                        )
                    })
            },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            textStyle = TextStyle(
                color = if (showError) colorResource(id = R.color.colorRedBE) else colorResource(id = R.color.colorPrimary),
                fontFamily = appFontFamily,
                fontWeight = FontWeight.Normal,
                fontSize = 10.sp
            )
        )

        // A 1 dp line drawn under the field acts as its underline.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(colorResource(id = R.color.colorPrimary))
        )

        if (showError) {
            Text(
                text = stringResource(id = R.string.telephone_number_invalid),
                modifier = Modifier
                    .padding(top = 0.dp, start = 0.dp, end = 0.dp, bottom = dimensionResource(id = R.dimen.dp1x)),
                color = colorResource(id = R.color.colorRedBE),
                fontFamily = appFontFamily,
                fontWeight = FontWeight.Normal,
                fontSize = 8.sp
            )
        }
        // Runs during composition, so the callback receives the current `showError` value on every
        // recomposition, not only when it changes.
        onInputNumberError(showError)

        Row(
            modifier = Modifier
                .padding(vertical = dimensionResource(id = R.dimen.dp1x)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The remembered flag is reset to `sameNumber` on each recomposition. A click toggles
            // it locally, but the next recomposition restores the caller's value.
            val checked = remember { mutableStateOf(false) }
            checked.value = sameNumber
            Image(
                painter = painterResource(
                    id = if (checked.value) {
                        R.drawable.ic_checkbox_checked
                    } else {
                        R.drawable.ic_checkbox
                    }
                ),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        top = 0.dp,
                        start = 0.dp,
                        end = dimensionResource(id = R.dimen.dp1x),
                        bottom = 0.dp
                    )
                    .clickable {
                        // Toggles the flag and then reports the new value, so the callback
                        // receives the state after the click.
                        checked.value = !checked.value
                        onCheckboxChange(checked.value)
                    }
            )
            Text(
                text = stringResource(id = R.string.use_phone_number_in_app),
                color = colorResource(id = R.color.black),
                fontFamily = appFontFamily,
                fontWeight = FontWeight.Normal,
                fontSize = 10.sp
            )
        }
    }
}

/**
 * Returns the state's current string. It is identical to `currentTextValue`.
 */
fun MutableState<String>.currentText(): String {
    return this.value
}

/**
 * Returns the same value as `currentText`. It is used wherever the field text is compared or
 * reported.
 */
fun MutableState<String>.currentTextValue(): String {
    return this.value
}
