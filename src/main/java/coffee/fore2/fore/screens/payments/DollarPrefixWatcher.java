package coffee.fore2.fore.screens.payments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches an editable field so its text always starts with a dollar sign once anything has been
 * typed.
 */
public final class DollarPrefixWatcher implements TextWatcher {

    // Puts a dollar sign in front of non-empty input that does not start with one
    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable != null && editable.length() > 0) {
            CharSequence seq = editable;
            // Inserting at index 0 fires this watcher again, but the text then starts with '$', so
            // the recursion stops there.
            if (!kotlin.text.StringsKt.startsWith(seq, '$', false)) {
                editable.insert(0, "$");
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
