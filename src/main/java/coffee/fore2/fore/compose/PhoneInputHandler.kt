/*
 * Handles text field changes for a string state, with the behaviour chosen by mode. Mode 0 takes a
 * TextFieldValue and normalises a phone number around a +62 prefix. Every other mode takes a plain
 * string and stores it unchanged. Each path writes the state first and then passes the stored
 * value to onValueChange.
 */
package coffee.fore2.fore.compose

import androidx.compose.runtime.MutableState

class PhoneInputHandler(
    val onValueChange: (String) -> Unit,
    val state: MutableState<String>,
    val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                p1 as androidx.compose.ui.text.input.TextFieldValue
                // Text shorter than the stored value counts as a deletion and is kept as typed, so
                // the prefix itself can be erased.
                if (p1.text.length < state.value.length) {
                    state.value = p1.text
                } else if (p1.text == "0") {
                    state.value = "+62"
                } else {
                    val newPhone = p1.text
                    // A single typed digit such as "8" becomes "+628", and text up to 15
                    // characters is kept. Longer text leaves the state unchanged, so onValueChange
                    // receives the previous value.
                    when (newPhone.length) {
                        1 -> {
                            state.value = "+62$newPhone"
                        }

                        in 0..15 -> {
                            state.value = newPhone
                        }
                    }
                }
                onValueChange(
                    state.value
                )
            }

            1 -> {
                p1 as String
                state.value = p1
                onValueChange(state.value)
            }

            else -> {
                p1 as String
                state.value = p1
                onValueChange(p1)
            }
        }

    }
}
