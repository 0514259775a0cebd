/*
 * Intercepts content commits from an input method and wraps the platform content info for a
 * listener, which may consume the commit. Any commit the listener declines goes on to the wrapped
 * connection unchanged.
 */
package app.input;

import app.callbacks.RefreshListener;
import app.content.ContentHolder;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

/**
 * Wraps an [InputConnection] to intercept [commitContent] calls and
 * re-map the [InputContentInfo] into an [InputContentInfoCompat] before
 * forwarding to the handler callback.
 */
public final class ContentCommitConnection extends InputConnectionWrapper {
    public final RefreshListener callback;

    public ContentCommitConnection(InputConnection ic, RefreshListener callback) {
        super(ic, false);
        this.callback = callback;
    }

    @Override
    public boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
        // Below API 25, or with null info, the listener gets null content.
        ContentHolder content = info != null && Build.VERSION.SDK_INT >= 25
                ? new ContentHolder(new InputContentInfoWrapper(info), 16) : null;
        // A true result reports success without passing the commit on.
        if (callback.onCommitContent(content, flags, opts)) {
            return true;
        }
        return super.commitContent(info, flags, opts);
    }
}
