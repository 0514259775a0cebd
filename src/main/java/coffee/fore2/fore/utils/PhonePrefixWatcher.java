/*
 * Rewrites the first character typed into a phone field into an international prefix.
 */
package coffee.fore2.fore.utils;

import android.text.Editable;
import android.text.TextWatcher;

import coffee.fore2.fore.data.repository.CountryRepository;

public final class PhonePrefixWatcher implements TextWatcher {
    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Only one-character text is rewritten, so later typing and longer pasted text pass
        // through untouched.
        if (editable == null || editable.length() != 1) {
            return;
        }
        // A leading 0 is replaced by the default country's phone code, and a lone plus is removed.
        // Any other character gets a plus in front, so typing 8 leaves +8.
        if (editable.charAt(0) == '0') {
            editable.clear();
            editable.append(CountryRepository.INSTANCE.getDefaultCountry().getPhoneCode());
        } else if (editable.charAt(0) == '+') {
            editable.clear();
        } else {
            char cCharAt = editable.charAt(0);
            editable.clear();
            editable.append("+" + cCharAt);
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
