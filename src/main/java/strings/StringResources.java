package strings;

import androidx.annotation.StringRes;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/**
 * String resources for the compiled Compose code: stringResource called with the caller's
 * composer.
 */
public final class StringResources {

    private StringResources() {
    }

    /** stringResource(id), in the composition's current locale. */
    public static String stringResource(@StringRes int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    /** The same as {@link #stringResource(int, Composer)}. */
    public static String stringResource(Composer composer, @StringRes int id) {
        return stringResource(id, composer);
    }

    /**
     * stringResource(id) read inside its own replaceable group keyed by the call site's key, as
     * the compiled code does for a string chosen by a condition. The second composer is the same
     * composer; the flag is not used.
     */
    public static String inGroup(Composer composer, int key, @StringRes int id, Composer sameComposer, boolean unused) {
        composer.startReplaceGroup(key);
        String text = stringResource(id, composer);
        composer.endReplaceGroup();
        return text;
    }
}
