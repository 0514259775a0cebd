package coffee.fore2.fore.screens.payments

import android.text.Editable
import android.text.TextWatcher

/** Keeps a typed Jenius cashtag in its "$name" form: a non-empty entry always starts with "$". */
class CashtagTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        if (s.isNotEmpty() && s[0] != '$') {
            s.insert(0, "$")
        }
    }
}
