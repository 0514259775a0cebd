/*
 * Future for one load request that registers itself under its context in the loader and keeps the
 * response emitter it is given. transform attaches the response and parses the emitter's data into
 * the result, errors go out through RequestLoader.deliver, and cleanup closes the response and
 * runs the completion runnable.
 */
package app.imageloader;

import callbacks.CallbackAdapter;
import future.ChainedFuture;
import future.ResultFuture;
import handlers.DataHandler;
import listeners.FutureListener;
import options.LoadOptions;
import parsers.EmitterParser;
import runners.TaggedRunnable;

import android.content.Context;

import com.koushikdutta.ion.ResponseServedFrom;

import java.util.AbstractMap;

public final class LoadFuture extends ChainedFuture {
    public com.koushikdutta.async.o response;
    public final RequestLoader requestContext;
    public final Runnable onComplete;
    public final RequestLoader loader;
    public ResponseServedFrom servedFrom;

    public com.koushikdutta.async.http.h_2 request;
    public final LoadFuture self;

    /**
     * loader and requestContext both hold the same RequestLoader.
     */
    public LoadFuture(RequestLoader requestLoader, TaggedRunnable runnable, LoadOptions options) {
        super();
        this.loader = requestLoader;
        this.requestContext = requestLoader;
        this.onComplete = runnable;
        ImageLoader ion = requestLoader.ion;
        Context context = (Context) requestLoader.contextRef.get();
        // futures are tracked per context so they can be cancelled together
        if (context != null && !this.done && !isCancelled()) {
            AbstractMap map;
            // Lookup and creation of the per-context map happen under the loader's lock, so
            // futures for one context share one FutureMap; the put itself happens outside the
            // lock.
            synchronized (ion) {
                map = (FutureMap) ion.futuresByContext.get(context);
                if (map == null) {
                    map = new FutureMap();
                    ion.futuresByContext.put(context, map);
                }
            }
            map.put(this, Boolean.TRUE);
        }
        this.self = this;
    }

    @Override
    public final void cleanup() {
        com.koushikdutta.async.o current = this.response;
        if (current != null) {
            current.close();
        }
        // onComplete runs after the response is closed, even if no response was ever attached.
        this.onComplete.run();
    }

    @Override
    public final void onError(Exception exception) {
        RequestLoader.deliver(this.requestContext, this, exception, null);
    }

    @Override
    public final void transform(Object obj) {
        attachResponse((LoadResponse) obj);
        com.koushikdutta.async.o current = this.response;
        com.koushikdutta.async.n_2 buffer = new com.koushikdutta.async.n_2();
        ResultFuture parser = new EmitterParser(current);
        // buffer is shared by the CallbackAdapter given to h() and the DataHandler given to d(),
        // which also feeds the parser; the parser's result returns through a FutureListener on
        // this future.
        current.h(new CallbackAdapter(buffer, 19));
        current.d(new DataHandler(3, parser, buffer));
        parser.setCallback(new FutureListener(this, 4));
    }

    public void onResponse(LoadResponse loadResponse) {
        attachResponse(loadResponse);
    }

    public final void attachResponse(LoadResponse loadResponse) {
        this.response = loadResponse.emitter;
        this.servedFrom = loadResponse.servedFrom;
        com.koushikdutta.async.o current = this.response;
        com.koushikdutta.async.r_2 tracker;
        // An emitter that is not already an r_2 is wrapped in a new one, so response is always an
        // r_2 after this call.
        if (!(current instanceof com.koushikdutta.async.r_2)) {
            tracker = new com.koushikdutta.async.r_2();
            tracker.n(current);
        } else {
            tracker = (com.koushikdutta.async.r_2) current;
        }
        this.response = tracker;
        tracker.i = new ResponseHolder(this, loadResponse.length);
    }
}
