/*
 * A single Runnable that multiplexes unrelated deferred jobs by the index chosen at construction:
 * delivering load results, serving file URIs, loading package icons, closing menus, starting
 * animations, opening socket connections, timing out HTTP exchanges, removing media browser
 * subscriptions and forwarding measurement calls to a service. The four Object slots hold each
 * job's arguments, and the constructor used decides which slot receives which argument, so run()
 * casts each slot according to the index. Jobs that call a service build another DispatchRunnable
 * or a ServiceTask and queue it through ConfigClient.runOnService.
 */
package app.imageloader;

import binding.TokenEntry;
import bundling.BundleSender;
import callbacks.CallbackAdapter;
import app.callbacks.TaskRunner;
import checks.Checks;
import connect.SocketCallback;
import app.delegate.TaggedDelegate;
import future.ResultFuture;
import images.BitmapInfo;
import logging.LogFormatter;
import app.measurement.AppContext;
import app.measurement.ConfigClient;
import measurement.EventFactory;
import measurement.ItemClickListener;
import measurement.MeasurementService;
import media.ConnectionRecord;
import util.Closeables;
import util.ResponseDispatch;
import work.EmitterFuture;
import work.ServiceTask;

import android.animation.ValueAnimator;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;

import androidx.core.view.A0_2;
import androidx.core.view.s0_2;
import androidx.core.view.w0_2;
import androidx.media.MediaBrowserServiceCompat;

import com.google.android.gms.internal.measurement.S_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzo;
import com.koushikdutta.ion.ResponseServedFrom;

import io.sentry.android.core.SentryLogcatAdapter;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch of run(); values 0 to 12 each have a case, and any other value runs the
     * default branch that logs an event.
     */
    public final int index;
    public final Object other;
    public final Object other2;
    public final Object other3;
    public final Object other4;

    /**
     * Stores the arguments in order: obj in other, obj2 in other2, obj3 in other3, obj4 in other4.
     */
    public DispatchRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.index = i;
        this.other = obj;
        this.other2 = obj2;
        this.other3 = obj3;
        this.other4 = obj4;
    }

    /**
     * The boolean only picks this overload, which rotates the arguments so obj4 lands in other and
     * obj to obj3 land in other2 to other4.
     */
    public DispatchRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i, boolean z) {
        this.index = i;
        this.other2 = obj;
        this.other3 = obj2;
        this.other4 = obj3;
        this.other = obj4;
    }

    /**
     * Builds the index-1 job that serves a file URI, completing emitterFuture with the file
     * emitter and then loadFuture with the response.
     */
    public DispatchRunnable(com.koushikdutta.async.http.h_2 request, ImageLoader ion, EmitterFuture emitterFuture, LoadFuture loadFuture) {
        this.index = 1;
        this.other3 = request;
        this.other4 = ion;
        this.other = emitterFuture;
        this.other2 = loadFuture;
    }

    /**
     * Builds the index-6 timeout job; only the exchange, callback, request and responseHolder are
     * kept.
     */
    public DispatchRunnable(ResponseDispatch dispatch, com.koushikdutta.async.http.g_2 exchange, com.koushikdutta.async.http.d_2 callback, com.koushikdutta.async.http.h_2 request, ResponseHolder responseHolder) {
        this.index = 6;
        this.other2 = exchange;
        this.other3 = callback;
        this.other4 = request;
        this.other = responseHolder;
    }

    @Override
    public final void run() {
        // Locals shared across cases: removed and present serve case 7, and bundled holds case
        // 12's bytes so its finally block can send them.
        boolean removed = false;
        byte[] bundled = null;
        boolean present = true;
        switch (this.index) {
            case 0: {
                RequestLoader requestLoader = (RequestLoader) this.other;
                String reason = requestLoader.contextRef.deathReason();
                LoadFuture loadFuture = (LoadFuture) this.other2;
                // When the loader's context has died, the future is aborted rather than completed,
                // so neither the exception nor the value is delivered.
                if (reason != null) {
                    "context has died: ".concat(reason);
                    loadFuture.abort(true);
                    return;
                }
                Exception exception = (Exception) this.other3;
                // Otherwise the future completes with the exception from other3 if there is one,
                // else with the value in other4.
                if (exception != null) {
                    loadFuture.setComplete(exception, null, null);
                    return;
                } else {
                    loadFuture.setComplete(null, this.other4, null);
                    return;
                }
            }
            case 1: {
                // The request URI is passed to File(URI), which requires a file: URI, so this
                // branch only handles file requests.
                File file = new File(URI.create(((com.koushikdutta.async.http.h_2) this.other3).c.toString()));
                com.koushikdutta.async.k_2 server = (com.koushikdutta.async.k_2) ((ImageLoader) this.other4).client.e;
                com.koushikdutta.async.q_2 fileEmitter = new com.koushikdutta.async.q_2();
                fileEmitter.p = new com.koushikdutta.async.n_2();
                fileEmitter.r = new TaskRunner(fileEmitter, 25);
                fileEmitter.e = server;
                fileEmitter.i = file;
                // n is true when the caller is not on the server's thread; only when it is on that
                // thread is the task r handed to the server's e() at once.
                fileEmitter.n = server.e != Thread.currentThread();
                if (!fileEmitter.n) {
                    fileEmitter.e.e(fileEmitter.r);
                }
                ((EmitterFuture) this.other).setComplete(null, fileEmitter, null);
                // The LoadResponse carries the file length and is marked as loaded from cache
                // before it reaches the load future.
                long length = (int) file.length();
                LoadResponse response = new LoadResponse(fileEmitter, length, ResponseServedFrom.LOADED_FROM_CACHE, null, (com.koushikdutta.async.http.h_2) this.other3);
                ((LoadFuture) this.other2).onCompleted(null, response);
                return;
            }
            case 2: {
                ResultFuture resultFuture = (ResultFuture) this.other;
                try {
                    PackageManager packageManager = ((ImageLoader) this.other3).context.getPackageManager();
                    // other2 is a URI whose host is used as the package name; a missing package or
                    // a non-bitmap icon throws, and the catch below turns that into a failed
                    // result.
                    Bitmap icon = ((BitmapDrawable) packageManager.getPackageInfo(URI.create((String) this.other2).getHost(), 0).applicationInfo.loadIcon(packageManager)).getBitmap();
                    if (icon == null) {
                        throw new Exception("package icon failed to load");
                    }
                    // The BitmapInfo is keyed by other4 and sized from the bitmap's own width and
                    // height.
                    BitmapInfo info = new BitmapInfo((String) this.other4, null, icon, new Point(icon.getWidth(), icon.getHeight()));
                    info.servedFrom = ResponseServedFrom.LOADED_FROM_CACHE;
                    resultFuture.setComplete(null, info, null);
                    return;
                } catch (Exception e) {
                    resultFuture.setComplete(e, null, null);
                    return;
                }
            }
            case 3: {
                androidx.appcompat.view.menu.g_2 menuInfo = (androidx.appcompat.view.menu.g_2) this.other2;
                if (menuInfo != null) {
                    CallbackAdapter adapter = (CallbackAdapter) this.other;
                    ((androidx.appcompat.view.menu.h_2) adapter.target).U = true;
                    menuInfo.b.close(false);
                    ((androidx.appcompat.view.menu.h_2) adapter.target).U = false;
                }
                androidx.appcompat.view.menu.p_2 item = (androidx.appcompat.view.menu.p_2) this.other3;
                // Only an enabled item that has a submenu is passed on to performItemAction.
                if (item.isEnabled() && item.hasSubMenu()) {
                    ((androidx.appcompat.view.menu.n_2) this.other4).performItemAction(item, 4);
                }
                return;
            }
            case 4:
                // Calls w0_2.h with the view and the two values, then starts the animator.
                w0_2.h((View) this.other2, (A0_2) this.other3, (s0_2) this.other4);
                ((ValueAnimator) this.other).start();
                return;
            case 5: {
                com.koushikdutta.async.g_2 connection = (com.koushikdutta.async.g_2) this.other2;
                // A cancelled connection returns without opening a channel.
                if (!connection.isCancelled()) {
                    SocketChannel channel = null;
                    SelectionKey selectionKey = null;
                    connection.r = (SocketCallback) this.other3;
                    try {
                        // The channel is made non-blocking and registered with interest 8, which
                        // is SelectionKey.OP_CONNECT, with the connection attached to the key so
                        // the selector can reach it when the connect finishes.
                        channel = SocketChannel.open();
                        connection.q = channel;
                        channel.configureBlocking(false);
                        selectionKey = channel.register(((com.koushikdutta.async.k_2) this.other).a.a, 8);
                        selectionKey.attach(connection);
                        channel.connect((InetSocketAddress) this.other4);
                        return;
                    } catch (Throwable th) {
                        // On any failure the key is cancelled and the channel closed before the
                        // error is passed to connection.n wrapped in a RuntimeException; the
                        // channel is still null if open() itself threw.
                        if (selectionKey != null) {
                            selectionKey.cancel();
                        }
                        Closeables.closeQuietly(channel);
                        connection.n(new RuntimeException(th), null, null);
                        return;
                    }
                } else {
                    return;
                }
            }
            case 6: {
                com.koushikdutta.async.http.g_2 exchange = (com.koushikdutta.async.http.g_2) this.other2;
                // Only when exchange.d is set is it cancelled and the exchange's emitter closed;
                // the callback receives a TimeoutException either way.
                if (exchange.d != null) {
                    exchange.d.cancel();
                    com.koushikdutta.async.o emitter = exchange.e;
                    if (emitter != null) {
                        emitter.close();
                    }
                }
                ResponseDispatch.invokeCallback((com.koushikdutta.async.http.d_2) this.other3, new TimeoutException(), null, (com.koushikdutta.async.http.h_2) this.other4, (ResponseHolder) this.other);
                return;
            }
            case 7: {
                // The subscriber is looked up by the Messenger's binder in the service's map of
                // connection records.
                IBinder asBinder = ((Messenger) ((TaggedDelegate) this.other2).target).getBinder();
                ConnectionRecord record = (ConnectionRecord) ((MediaBrowserServiceCompat) ((com.stripe.android.stripe3ds2.transaction.v) this.other).c).e.get(asBinder);
                String str = (String) this.other3;
                if (record == null) {
                    SentryLogcatAdapter.w("MBServiceCompat", "removeSubscription for callback that isn't registered id=" + str);
                    return;
                }
                IBinder iBinder = (IBinder) this.other4;
                HashMap hashMap = record.subscriptions;
                List list;
                // A null token removes every subscription for the id; otherwise only entries
                // holding that exact token object are removed, and the id is dropped once its list
                // is empty.
                if (iBinder == null) {
                    if (hashMap.remove(str) == null) {
                        present = false;
                    }
                    // present becomes false only when the id had no entry, so removed reports
                    // whether anything was removed.
                    removed = present;
                } else {
                    list = (List) hashMap.get(str);
                    if (list != null) {
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            if (iBinder == ((TokenEntry) it.next()).token) {
                                removed = true;
                                it.remove();
                            }
                        }
                        if (list.size() == 0) {
                            hashMap.remove(str);
                        }
                    }
                }
                // A warning is logged when nothing was removed; both paths then return.
                if (!removed) {
                    SentryLogcatAdapter.w("MBServiceCompat", "removeSubscription called for " + str + " which is not subscribed");
                    return;
                }
                return;
            }
            case 8: {
                ConfigClient client = LogFormatter.clientFor(((AppMeasurementDynamiteService) this.other).l);
                BundleSender sender = client.sender();
                // Any nonzero result from the availability check counts as unavailable: a warning
                // is logged and the callback receives an empty byte array rather than nothing.
                if (com.google.android.gms.common.d_2.b.c(((AppContext) sender.context).context, 12451000) != 0) {
                    client.logger().warn.log("Not bundling data. Service unavailable or out of date");
                    client.sender().sendBytes((S_2) this.other2, new byte[0]);
                    return;
                }
                // Otherwise the index-12 job is queued with other as the client, other2 the event,
                // other3 the string and other4 the callback.
                client.runOnService(new DispatchRunnable(client, (zzbf) this.other3, (String) this.other4, (S_2) this.other2, 12));
                return;
            }
            case 9: {
                ConfigClient client = LogFormatter.clientFor((AppContext) ((ItemClickListener) this.other).appContext);
                zzo params = client.buildParams(false);
                AtomicReference atomicReference = (AtomicReference) this.other2;
                // Builds the request parameters and queues a ServiceTask (index 3) that uses the
                // shared reference and both strings.
                client.runOnService(new ServiceTask(client, atomicReference, (String) this.other3, (String) this.other4, params, 3));
                return;
            }
            case 10: {
                ConfigClient client = LogFormatter.clientFor(((AppMeasurementDynamiteService) this.other).l);
                zzo params = client.buildParams(false);
                // Same as case 9 but queues ServiceTask index 4 with the callback in place of a
                // reference.
                client.runOnService(new ServiceTask(client, (String) this.other3, (String) this.other4, params, (S_2) this.other2, 4));
                return;
            }
            case 11: {
                AtomicReference atomicReference = (AtomicReference) this.other2;
                // The reference's monitor is held for the whole call, and notify() in finally
                // wakes a waiting thread even after a failure, leaving the reference unchanged in
                // that case.
                synchronized (atomicReference) {
                    try {
                        MeasurementService service = ((ConfigClient) this.other).service;
                        if (service != null) {
                            // other4 holds the Bundle and other3 the parameters for
                            // getTriggerUris.
                            atomicReference.set(service.getTriggerUris((Bundle) this.other4, (zzo) this.other3));
                            ((ConfigClient) this.other).onServiceCalled();
                        } else {
                            ((ConfigClient) this.other).logger().error.log("Failed to get trigger URIs; not connected to service");
                        }
                    } catch (RemoteException e) {
                        ((ConfigClient) this.other).logger().error.logWithValue(e, "Failed to get trigger URIs; remote exception");
                    } finally {
                        atomicReference.notify();
                    }
                }
                return;
            }
            case 12: {
                S_2 callback = (S_2) this.other4;
                ConfigClient client = (ConfigClient) this.other;
                try {
                    MeasurementService service = client.service;
                    // Returning here still passes through the finally block below.
                    if (service == null) {
                        client.logger().error.log("Discarding data. Failed to send event to service to bundle");
                        return;
                    }
                    bundled = service.bundleEvent((zzbf) this.other2, (String) this.other3);
                    client.onServiceCalled();
                } catch (RemoteException e) {
                    client.logger().error.logWithValue(e, "Failed to send event to the service to bundle");
                } finally {
                    // the callback always receives the bundled bytes, or null when bundling failed
                    client.sender().sendBytes(callback, bundled);
                }
                return;
            }
            default: {
                TaggedDelegate taggedDelegate = (TaggedDelegate) this.other;
                // Builds an event named by other3 with the Bundle in other4, origin "auto" and the
                // current time, after calling zzb(), and passes it to p() with other2.
                EventFactory eventFactory = ((com.google.android.gms.measurement.internal.b_2) taggedDelegate.target).Z();
                com.google.android.gms.measurement.internal.b_2 component = (com.google.android.gms.measurement.internal.b_2) taggedDelegate.target;
                component.zzb();
                long currentTimeMillis = System.currentTimeMillis();
                zzbf event = eventFactory.createEvent((String) this.other3, (Bundle) this.other4, "auto", currentTimeMillis, false);
                Checks.checkNotNull(event);
                component.p(event, (String) this.other2);
                return;
            }
        }
    }
}
