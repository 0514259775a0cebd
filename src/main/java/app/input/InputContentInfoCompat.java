package app.input;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Abstraction over the platform input content info; unwrap() returns the
 * underlying instance.
 */
public interface InputContentInfoCompat {
    ClipDescription getDescription();
    Uri getContentUri();
    void requestPermission();
    Uri getLinkUri();
    /**
     * Declared as Object; callers must cast it to reach the platform type.
     */
    Object unwrap();
}
