package app.input

import android.widget.EditText

/** A view or holder that owns a text input, read when its action button is clicked. */
interface TextInputHolder {
    val input: EditText
}
