package card;

import com.stripe.android.model.TokenizationMethod;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class TokenizationMethodLookup {
    /**
     * Returns the first method for which CollectionsKt.contains holds on its code and string. Returns null when none
     * does, so callers must handle null.
     */
    public static TokenizationMethod findByCode(String string) {
        Iterator iterator = TokenizationMethod.getEntries().iterator();
        while (true) {
            Object object;
            if (iterator.hasNext()) {
                object = iterator.next();
                if (!CollectionsKt.contains((Iterable) ((TokenizationMethod) object).code, string)) {
                    continue;
                }
            } else {
                object = null;
            }
            return (TokenizationMethod) object;
        }
    }
}
