/*
 * Receives the outcome of a load attempt and either finishes with its error or, while this
 * callback is still the in-progress entry for its key, queues the returned buffer and result on
 * the loader's executor as a deferred task.
 */
package app.imageloader;

import callbacks.DeferredTask;
import future.LoadCallback;

public final class CacheCallback extends KeyedLoader implements LoadCallback {
    public int count;
    public int pending;
    public final boolean sync;

    public CacheCallback(ImageLoader ion, String id, boolean sync) {
        super(ion, id, true);
        this.sync = sync;
    }

    @Override
    public final void onCompleted(Exception exception, Object obj) {
        ResponseResult attemptResult = (ResponseResult) obj;
        if (exception == null) {
            exception = attemptResult.exception;
        }
        if (exception != null) {
            finish(exception, null);
            return;
        }
        com.koushikdutta.async.n_2 buffer = (com.koushikdutta.async.n_2) attemptResult.result;
        // If another callback has replaced this one in loadsInProgress, the buffer goes to k() and
        // is not processed further.
        if (((ImageLoader) owner).loadsInProgress.C((String) key) != this) {
            buffer.k();
            return;
        }
        ImageLoader.executor.execute(new DeferredTask(this, buffer, attemptResult, 11));
    }
}
