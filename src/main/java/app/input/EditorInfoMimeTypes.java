/*
 * Assigns the accepted content MIME types straight to the platform field, replacing any earlier
 * array.
 */
package app.input;

import android.view.inputmethod.EditorInfo;

/** Setter for EditorInfo.contentMimeTypes. */
public abstract class EditorInfoMimeTypes {
    public static void setContentMimeTypes(EditorInfo editorInfo, String[] mimeTypes) {
        editorInfo.contentMimeTypes = mimeTypes;
    }
}
