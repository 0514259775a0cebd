/*
 * Adapts the platform InputContentInfo to the compat interface by holding one instance and
 * forwarding each call to it; unwrap returns that same instance.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Implementation of [InputContentInfoCompat] that wraps the platform
 * [InputContentInfo] class. Delegates all method calls to the underlying
 * instance.
 */
public final class InputContentInfoWrapper implements InputContentInfoCompat {
    public final InputContentInfo info;

    /**
     * Builds a new platform object from the content URI, the description and the link URI, in that
     * order.
     */
    public InputContentInfoWrapper(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.info = new InputContentInfo(uri, clipDescription, uri2);
    }

    public InputContentInfoWrapper(Object info) {
        // The argument is cast, so anything other than an InputContentInfo fails here with
        // ClassCastException.
        this.info = (InputContentInfo) info;
    }

    @Override
    public ClipDescription getDescription() {
        return this.info.getDescription();
    }

    @Override
    public Uri getContentUri() {
        return this.info.getContentUri();
    }

    @Override
    public void requestPermission() {
        this.info.requestPermission();
    }

    @Override
    public Uri getLinkUri() {
        return this.info.getLinkUri();
    }

    @Override
    public Object unwrap() {
        return this.info;
    }

}
