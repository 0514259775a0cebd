/*
 * Holds per-request settings, builds the HTTP request from them, and hands it to the first loader
 * plugin that accepts it. Results go back through an index-0 DispatchRunnable on the loader's
 * handler or on the client's server.
 */
package app.imageloader;

import config.ConfigHolder;
import future.CancelHandle;
import work.LoaderPlugin;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;

public final class RequestLoader {
    public boolean useCache;
    public Handler handler;
    public com.koushikdutta.async.http.s_2 requestOptions;
    public ContextHolder contextRef;
    public int maxRedirects;
    public String method;
    public ImageLoader ion;
    public UriFilter filter;
    public String tag;

    public static void deliver(RequestLoader loader, LoadFuture future, Exception exception, Object obj) {
        Runnable dispatchRunnable = new DispatchRunnable(loader, future, exception, obj, 0);
        // Without a handler, delivery is posted to the async client's server; otherwise it is
        // posted through that handler.
        if (loader.handler == null) {
            ((com.koushikdutta.async.k_2) loader.ion.client.e).e(dispatchRunnable);
        } else {
            com.koushikdutta.async.k_2.d(loader.handler, dispatchRunnable);
        }
    }

    public final void load(com.koushikdutta.async.http.h_2 request, LoadFuture future) {
        UriFilter uriFilter = this.filter;
        // A filter that handles the URI ends the method and leaves the future untouched.
        if (uriFilter != null && uriFilter.handles(request.c.toString())) {
            return;
        }
        ImageLoader imageLoader = this.ion;
        // Plugins are tried in list order; the first non-null handle becomes the future's parent,
        // and if none answers the future fails with an unknown-scheme error.
        for (LoaderPlugin plugin : (ArrayList<LoaderPlugin>) imageLoader.loaders) {
            CancelHandle handle = plugin.load(imageLoader, request, future);
            if (handle != null) {
                plugin.toString();
                future.setParent(handle);
                return;
            }
        }
        future.setComplete(new Exception("Unknown uri scheme"), null, null);
    }

    public final com.koushikdutta.async.http.h_2 createRequest(Uri uri) {
        ConfigHolder config = (ConfigHolder) this.ion.settings.a;
        String requestMethod = this.method;
        com.koushikdutta.async.http.s_2 headers = this.requestOptions;
        com.koushikdutta.async.http.h_2 request = new com.koushikdutta.async.http.h_2(uri, requestMethod, headers);
        Object source = ((io.sentry.internal.debugmeta.c_2) config.debugMeta).c;
        if (!TextUtils.isEmpty(null)) {
            request.d.d("User-Agent", null);
        }
        // Cache use and the redirect limit come from this loader, while g and h are reset to null
        // and 0.
        request.e = this.useCache;
        request.g = null;
        request.h = 0;
        request.f = this.maxRedirects;
        return request;
    }
}
