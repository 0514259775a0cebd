/*
 * Adapts an async socket to the bottom-sheet base's close, closing the socket whenever close is
 * called.
 */
package socket;

import base.BaseBottomSheetDialog;

import com.koushikdutta.async.o;

public final class SocketCloser extends BaseBottomSheetDialog {
    public final o socket;

    public SocketCloser(o socket) {
        this.socket = socket;
    }

    @Override
    public final void close() {
        this.socket.close();
    }
}
