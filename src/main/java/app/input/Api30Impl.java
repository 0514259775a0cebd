package app.input;

import android.view.inputmethod.EditorInfo;

/**
 * API 30 calls used by EditorInfoCompat: from API 30 the platform stores the surrounding text itself.
 */
final class Api30Impl {
    private Api30Impl() {
    }

    static void setInitialSurroundingText(EditorInfo editorInfo, CharSequence surroundingText) {
        editorInfo.setInitialSurroundingText(surroundingText);
    }
}
