/*
 * Callback whose mode is picked by the constructor: mode 0 receives a built request and runs it
 * through the RequestLoader on the main thread, and mode 1 wraps a finished parse into a
 * ResponseResult that also records where the response was served from.
 */
package app.imageloader;

import future.LoadCallback;
import future.ResultFuture;
import runners.TaggedRunnable;

import android.os.Looper;

import com.koushikdutta.ion.ResponseServedFrom;

public final class ResponseCallback implements LoadCallback {
    public final int index;
    public final LoadFuture future;
    public final Object target;

    public ResponseCallback(RequestLoader requestLoader, LoadFuture loadFuture) {
        this.index = 0;
        this.target = requestLoader;
        this.future = loadFuture;
    }

    @Override
    public final void onCompleted(Exception exception, Object obj) {
        switch (this.index) {
            case 0: {
                com.koushikdutta.async.http.h_2 request = (com.koushikdutta.async.http.h_2) obj;
                LoadFuture loadFuture = this.future;
                // Errors complete the future directly; a success arriving off the main thread is
                // reposted to the main handler, so load only runs on the main looper thread.
                if (exception != null) {
                    loadFuture.setComplete(exception, null, null);
                } else if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                    com.koushikdutta.async.k_2.d(ImageLoader.mainHandler, new TaggedRunnable(this, false, request, 13));
                } else {
                    ((RequestLoader) this.target).load(request, loadFuture);
                }
                return;
            }
            default: {
                LoadFuture loadFuture = this.future;
                com.koushikdutta.async.o response = loadFuture.response;
                ResultFuture resultFuture = (ResultFuture) this.target;
                // With an attached response the result future succeeds even when an exception is
                // set, carrying it inside the ResponseResult; without a response it fails with
                // that exception.
                if (response != null) {
                    ResponseServedFrom servedFrom = loadFuture.servedFrom;
                    ResponseResult result = new ResponseResult();
                    result.servedFrom = servedFrom;
                    result.exception = exception;
                    result.result = obj;
                    resultFuture.setComplete(null, result, null);
                } else {
                    resultFuture.setComplete(exception, null, null);
                }
                return;
            }
        }
    }

    public ResponseCallback(LoadFuture loadFuture, ResultFuture resultFuture) {
        this.index = 1;
        this.future = loadFuture;
        this.target = resultFuture;
    }
}
