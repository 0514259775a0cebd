package coffee.fore2.fore.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.KeyboardType

/**
 * The phone number field of the wallet link screens: [dialogTitle] above it, [hint] inside it while
 * empty, marked red when [isError]. Every edit goes to [onValueChanged]; [onQuit] runs when the
 * field loses focus after having had it.
 */
@Composable
fun TextFieldPhone(
    dialogTitle: String,
    hint: String,
    isError: Boolean,
    onQuit: () -> Unit,
    onValueChanged: (String) -> Unit,
) {
    var number by remember { mutableStateOf("") }
    var focused by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth()) {
        Text(dialogTitle)
        OutlinedTextField(
            value = number,
            onValueChange = {
                number = it
                onValueChanged(it)
            },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged {
                    if (focused && !it.isFocused) onQuit()
                    focused = it.isFocused
                },
            placeholder = { Text(hint) },
            isError = isError,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        )
    }
}
