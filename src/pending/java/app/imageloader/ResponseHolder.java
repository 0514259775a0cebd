/*
 * Holds the LoadFuture a response belongs to; the second constructor takes a length but stores
 * only the future.
 */
package app.imageloader;

public final class ResponseHolder {
    public final LoadFuture future;

    public ResponseHolder(LoadFuture future) {
        this.future = future;
    }

    public ResponseHolder(LoadFuture future, long contentLength) {
        super();
        this.future = future;
    }
}
