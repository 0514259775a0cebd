/*
 * Runs one of many unrelated background jobs from a single Runnable, chosen by the kind fixed at
 * construction, so every job can be handed to the same executors and handlers. The three public
 * payload fields hold whatever that job needs, and run() casts them to the types its branch
 * expects. Kinds 0–15 are handled inline in run(): local profile loading, split copying and
 * verification, broadcast and messaging acknowledgements, bitmap cache and decode steps, network
 * delivery, host resolution, task execution and crash report pacing. Kinds 16–23 go to private
 * helpers that do measurement work and service calls, and any other kind falls through to the
 * job-finished branch. Each constructor fills the payload fields in its own argument order, so the
 * constructor used must match the kind's expected layout.
 */
package app.callbacks;

import lifecycle.LifecycleFragmentHost;
import lifecycle.OrderHistoryViewModel;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import com.android.volley.VolleyError;
import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.clevertap.android.sdk.cryption.CryptHandler$EncryptionAlgorithm;
import com.clevertap.android.sdk.task.Task$STATE;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.measurement.I0_2;
import com.google.android.gms.internal.measurement.zzc;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzbe;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzje$zza;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.measurement.internal.zzon;
import com.koushikdutta.async.HostnameResolutionException;
import com.koushikdutta.ion.ResponseServedFrom;

import app.handler.TaskRouter;
import app.interop.TaskRunnable;
import app.measurement.AppContext;
import app.measurement.ConfigClient;
import app.measurement.ConfigStore;
import app.measurement.DiagnosticLogger;
import app.measurement.DialogClickListener;
import app.measurement.EventConverter;
import app.measurement.EventNameMapper;
import app.measurement.HttpResultTask;
import app.measurement.ListenerAction;
import app.measurement.MeasurementService;
import app.measurement.ServiceContext;
import app.measurement.TaskQueue;
import bitmaps.BitmapInfo;
import cache.BitmapMemoryCache;
import cache.FileCache;
import catalog.CatalogCallback;
import catalog.CatalogData;
import catalog.StoreFactory;
import checks.Checks;
import cloudmsg.ImmediateExecutor;
import cloudmsg.MessengerClient;
import cloudmsg.MessengerRequest;
import cttask.BackgroundTask;
import exif.ExifReader;
import future.ResultCallback;
import future.ResultFuture;
import gif.GifDecoder;
import handlers.ResponseHandler;
import helpers.EventEditState;
import helpers.MultiHelper;
import helpers.SplitVerifier;
import imaging.BitmapLoaderHub;
import imaging.BitmapRequest;
import imaging.CacheLoadRequest;
import imaging.DecodeRequest;
import imaging.ResponseDispatch;
import imaging.ServedResponse;
import install.InstallCallbackHost;
import install.InstallSession;
import jobs.JobRunner;
import listener.TaskListener;
import network.DeliveredResponse;
import network.NetworkRequest;
import reporting.CrashReport;
import reporting.FetchCallback;
import reports.ReportQueue;
import splitfiles.SplitEmulator;
import splitfiles.SplitFileStorage;
import splits.PlayCoreLogger;
import splits.SplitVerifierTask;
import storage.LazyViewModel;
import streams.FileStreams;
import com.google.android.gms.tasks.Task;
import tasks.TaskSource;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.android.gms.tasks.Tasks;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Chooses the branch in run(); it is final, so one instance always runs the same job. Values 0
     * to 23 have their own branches, and every other value takes the default branch.
     */
    public final int kind;
    /**
     * The meaning of primary, tertiary and secondary depends on the kind. For kind 4, for example,
     * primary is the PendingResult, tertiary the Context and secondary the Intent, and run() casts
     * each one to match.
     */
    public Object primary;
    public Object tertiary;
    public Object secondary;

    /**
     * Builds a kind 20 HTTP fetch. The name is only checked for emptiness by Checks.checkNotEmpty
     * and is not stored; the action, URL and callback go into primary, tertiary and secondary.
     */
    public MultiTaskRunnable(ListenerAction listenerAction, String name, URL url, FetchCallback callback) {
        this.kind = 20;
        this.primary = listenerAction;
        Checks.checkNotEmpty(name);
        this.tertiary = url;
        this.secondary = callback;
    }

    /**
     * General constructor whose arguments follow the field order primary, tertiary, secondary. The
     * caller must pass payloads in the layout the chosen kind's branch casts to, or run() throws
     * ClassCastException.
     */
    public MultiTaskRunnable(Object primary, Object tertiary, Object secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.tertiary = tertiary;
        this.secondary = secondary;
    }

    /**
     * Same as the general constructor, but takes the payloads in the order tertiary, secondary,
     * primary. The boolean is never read; it only gives this overload a different signature from
     * the four-argument one.
     */
    public MultiTaskRunnable(Object tertiary, Object secondary, Object primary, int kind, boolean flag) {
        this.kind = kind;
        this.tertiary = tertiary;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Takes the kind first and a String for secondary, which fits branches that read secondary as
     * a label or key, such as kinds 1 and 14.
     */
    public MultiTaskRunnable(int kind, Object primary, Object tertiary, String secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Sets only the kind. The three payload fields stay null, and since they are public and not
     * final, the caller has to assign them before run() reads them.
     */
    public MultiTaskRunnable(int kind) {
        this.kind = kind;
    }

    /**
     * Builds the kind 4 job. run() calls finish() on the pending result in a finally block, so the
     * broadcast is completed even when updating a proxy throws.
     */
    public MultiTaskRunnable(BroadcastReceiver.PendingResult pendingResult, Context context, Intent intent) {
        this.kind = 4;
        this.secondary = intent;
        this.tertiary = context;
        this.primary = pendingResult;
    }

    /**
     * Takes the conditional's value from conditional.d.zza() and calls one of two host methods
     * depending on whether that value is null, passing the same conditional and app to either one.
     */
    private final void applyAppInstanceEvent() {
        ServiceContext serviceContext = (ServiceContext) this.primary;
        // This host call comes before the host work here, in the same order as in
        // writeMeasurementEvent and processEventBatch.
        serviceContext.host.a0();
        zzae conditional = (zzae) this.tertiary;
        Object value = conditional.d.zza();
        zzo app = (zzo) this.secondary;
        if (value == null) {
            serviceContext.host.n(conditional, app);
        } else {
            serviceContext.host.G(conditional, app);
        }
    }

    /**
     * Optionally renames a campaign event, then either dispatches it unchanged or first runs it
     * through the per-app evaluator when one is configured and loaded. The original event, its
     * edited form and any events the evaluator created are each sent through
     * serviceContext.dispatchEvent with the same app.
     */
    private final void applyEventFilters() {
        ServiceContext serviceContext = (ServiceContext) this.primary;
        serviceContext.getClass();
        zzbf event = (zzbf) this.tertiary;
        // Only "_cmp" events take part in the rename. When their "_cis" parameter is "referrer
        // broadcast" or "referrer API", the event is logged and rebuilt as "_cmpx" with the same
        // params, origin and timestamp. For example, a "_cmp" event with "_cis" set to "referrer
        // API" leaves this block named "_cmpx".
        boolean isCampaign = "_cmp".equals(event.a);
        com.google.android.gms.measurement.internal.b_2 host = serviceContext.host;
        if (isCampaign) {
            zzbe params = event.c;
            if (params != null) {
                BaseBundle bundle = params.a;
                // A null params object or an empty bundle skips the "_cis" lookup, so such
                // campaign events keep the name "_cmp".
                if (bundle.size() != 0) {
                    String source = bundle.getString("_cis");
                    if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                        DiagnosticLogger logger = host.e();
                        String description = event.toString();
                        logger.warnLog.logWith(description, "Event has been filtered ");
                        String origin = event.d;
                        long timestamp = event.e;
                        zzbe originalParams = event.c;
                        event = new zzbf("_cmpx", originalParams, origin, timestamp);
                    }
                }
            }
        }
        // The name is read after any rename, so the later logs, the name mapping and the evaluator
        // all see "_cmpx" for filtered campaign events.
        String eventName = event.a;
        ConfigStore configStore = host.a;
        EventConverter converter = host.n;
        com.google.android.gms.measurement.internal.b_2.w(configStore);
        zzo app = (zzo) this.secondary;
        String appId = app.a;
        // The evaluator path runs only when the app id is non-empty and a stored config exists
        // with config.n() not zero. Every other case drops to the plain dispatch at the end of the
        // method.
        if (!TextUtils.isEmpty(appId)) {
            I0_2 config = (I0_2) configStore.configs.get(appId);
            if (config != null && config.n() != 0) {
                String configAppId = app.a;
                host.e().verboseLog.logWith(configAppId, "EES config found for");
                ConfigStore store = host.a;
                com.google.android.gms.measurement.internal.b_2.w(store);
                com.google.android.gms.internal.measurement.w_2 evaluator;
                if (TextUtils.isEmpty(configAppId)) {
                    evaluator = null;
                } else {
                    evaluator = (com.google.android.gms.internal.measurement.w_2) store.evaluators.lookup(configAppId);
                }
                // A config without a loaded evaluator still dispatches the current event,
                // unchanged, and returns right away.
                if (evaluator == null) {
                    host.e().verboseLog.logWith(configAppId, "EES not loaded for");
                    serviceContext.dispatchEvent(event, app);
                    return;
                }
                boolean applied;
                try {
                    com.google.android.gms.measurement.internal.b_2.w(converter);
                    // The event params are turned into a map and the name is passed through
                    // EventNameMapper. The mapped name is used only when the mapper returns one,
                    // and otherwise the event's own name is kept before the evaluator sees it.
                    HashMap map = EventConverter.toMap(event.c.k(), true);
                    String mappedName = EventNameMapper.translate(eventName, EventNameMapper.fromNames,
                            EventNameMapper.toNames);
                    String name = mappedName == null ? eventName : mappedName;
                    applied = evaluator.b(new com.google.android.gms.internal.measurement.c_2(name, event.e, map));
                } catch (zzc error) {
                    // When evaluation throws zzc, the error is logged with app.c and the event
                    // name, and applied is set to false. The event is then still dispatched once,
                    // unchanged, by the branch below.
                    DiagnosticLogger logger = host.e();
                    String errorAppId = app.c;
                    logger.errorLog.logWithBoth(errorAppId, eventName, "EES error. appId, eventName");
                    applied = false;
                }
                // If the evaluator did not apply, the event is dispatched exactly as it arrived at
                // the evaluator, after the rename step.
                if (!applied) {
                    host.e().verboseLog.logWith(eventName, "EES was not applied to event");
                    serviceContext.dispatchEvent(event, app);
                } else {
                    // Comparing the evaluator state's current and original values decides what is
                    // sent. If they differ, the converted current value replaces the event; if
                    // they are equal, the event itself is dispatched.
                    EventEditState state = evaluator.c;
                    boolean unchanged = ((com.google.android.gms.internal.measurement.c_2) state.current)
                            .equals((com.google.android.gms.internal.measurement.c_2) state.original);
                    EventEditState edits = evaluator.c;
                    if (!unchanged) {
                        host.e().verboseLog.logWith(eventName, "EES edited event");
                        com.google.android.gms.measurement.internal.b_2.w(converter);
                        serviceContext.dispatchEvent(
                                EventConverter.toEvent((com.google.android.gms.internal.measurement.c_2) edits.current), app);
                    } else {
                        serviceContext.dispatchEvent(event, app);
                    }
                    // Any created events are dispatched after the main event, in list order, each
                    // converted with EventConverter.toEvent and sent with the same app.
                    if (!((ArrayList) evaluator.c.created).isEmpty()) {
                        for (com.google.android.gms.internal.measurement.c_2 created : (ArrayList<com.google.android.gms.internal.measurement.c_2>) edits.created) {
                            DiagnosticLogger logger = host.e();
                            String createdName = created.a;
                            logger.verboseLog.logWith(createdName, "EES logging created event");
                            com.google.android.gms.measurement.internal.b_2.w(converter);
                            serviceContext.dispatchEvent(EventConverter.toEvent(created), app);
                        }
                    }
                }
                // Returning here keeps the event from reaching the final dispatch below, so on the
                // evaluator path it is sent once.
                return;
            }
        }
        // This fallback covers an empty app id, a missing config, and a config whose n() is zero.
        serviceContext.dispatchEvent(event, app);
    }

    /**
     * Calls host.a0() and then hands the event in tertiary and the String in secondary to host.p,
     * in that order.
     */
    private final void writeMeasurementEvent() {
        ServiceContext serviceContext = (ServiceContext) this.primary;
        serviceContext.host.a0();
        serviceContext.host.p((zzbf) this.tertiary, (String) this.secondary);
    }

    /**
     * Works like applyAppInstanceEvent but for a property. A null value sends only property.c to
     * host.t, and a non-null value sends the whole property to host.q.
     */
    private final void processEventBatch() {
        ServiceContext serviceContext = (ServiceContext) this.primary;
        serviceContext.host.a0();
        zzon property = (zzon) this.tertiary;
        Object value = property.zza();
        zzo app = (zzo) this.secondary;
        if (value == null) {
            serviceContext.host.t(property.c, app);
        } else {
            serviceContext.host.q(property, app);
        }
    }

    /**
     * Makes one GET-style request on the measurement worker thread and always reports through
     * onHttpResponse, with the body on success and the IOException on failure. The connection is
     * disconnected on every path before the report is made.
     */
    private final void performHttpRequest() {
        TaskQueue worker = ((AppContext) ((ListenerAction) this.primary).appContext).worker;
        // checkOnWorkerThread enforces that this runs on the worker, which is where onHttpResponse
        // later queues its result task.
        AppContext.ensureInitialized(worker);
        worker.checkOnWorkerThread();
        // These defaults are what gets reported if the failure happens before a response arrives:
        // code 0, null headers and no body.
        int responseCode = 0;
        HttpURLConnection connection = null;
        Map<String, List<String>> headers = null;
        byte[] body;
        try {
            URL url = (URL) this.tertiary;
            synchronized (com.google.android.gms.internal.measurement.M_2.class) {
            }
            URLConnection opened = url.openConnection();
            if (!(opened instanceof HttpURLConnection)) {
                throw new IOException("Failed to obtain HTTP connection");
            }
            HttpURLConnection httpConnection = (HttpURLConnection) opened;
            // Caching is off, the connect timeout is 60000 ms and the read timeout 61000 ms.
            httpConnection.setDefaultUseCaches(false);
            httpConnection.setConnectTimeout(60000);
            httpConnection.setReadTimeout(61000);
            // Redirects are not followed, so a 3xx response is reported with its own code and body
            // instead of the target's.
            httpConnection.setInstanceFollowRedirects(false);
            httpConnection.setDoInput(true);
            connection = httpConnection;
            responseCode = connection.getResponseCode();
            headers = connection.getHeaderFields();
            body = ListenerAction.readBody(connection);
        } catch (IOException error) {
            if (connection != null) {
                connection.disconnect();
            }
            onHttpResponse(responseCode, error, null, headers);
            return;
        } catch (Throwable failure) {
            if (connection != null) {
                connection.disconnect();
            }
            onHttpResponse(responseCode, null, null, headers);
            throw failure;
        }
        // On success the body has already been read by ListenerAction.readBody, so disconnecting
        // here comes after the read.
        connection.disconnect();
        onHttpResponse(responseCode, null, body, headers);
    }

    /**
     * Fills the shared AtomicReference with the app instance id while holding its monitor, and
     * calls notify() in finally. A thread waiting on the same reference is therefore woken on
     * every path: success, denied consent, missing service, or RemoteException.
     */
    private final void fetchAppInstanceId() {
        synchronized ((AtomicReference) this.tertiary) {
            try {
                // With ANALYTICS_STORAGE consent, the id comes from the service. A non-null id is
                // cached on identity() and saved in settings, and refreshService() runs whether or
                // not an id came back.
                if (((ConfigClient) this.primary).settings().consent().allows(zzje$zza.ANALYTICS_STORAGE)) {
                    ConfigClient configClient = (ConfigClient) this.primary;
                    MeasurementService service = configClient.service;
                    // If there is no service, only an error is logged. The reference keeps its
                    // previous value, and the finally block still notifies waiting threads.
                    if (service == null) {
                        configClient.logger().errorLog.log("Failed to get app instance id");
                        return;
                    }
                    ((AtomicReference) this.tertiary).set(service.getAppInstanceId((zzo) this.secondary));
                    String appInstanceId = (String) ((AtomicReference) this.tertiary).get();
                    if (appInstanceId != null) {
                        ((ConfigClient) this.primary).identity().cacheAppInstanceId(appInstanceId);
                        ((ConfigClient) this.primary).settings().appInstanceId.set(appInstanceId);
                    }
                    ((ConfigClient) this.primary).refreshService();
                    return;
                }
                ((ConfigClient) this.primary).logger().infoLog.log("Analytics storage consent denied; will not get app instance id");
                ((ConfigClient) this.primary).identity().cacheAppInstanceId(null);
                ((ConfigClient) this.primary).settings().appInstanceId.set(null);
                ((AtomicReference) this.tertiary).set(null);
            } catch (RemoteException error) {
                ((ConfigClient) this.primary).logger().errorLog.logWith(error, "Failed to get app instance id");
                // After a RemoteException the reference is left as it was. The notify in finally
                // runs inside the synchronized block, as Object.notify requires holding the
                // monitor.
                return;
            } finally {
                ((AtomicReference) this.tertiary).notify();
            }
        }
    }

    /**
     * Does the same consent-checked fetch as fetchAppInstanceId, but sends the outcome to the
     * receiver through utils().deliverString instead of filling a shared reference.
     */
    private final void fetchAppInstanceIdAndReport() {
        zzo app = (zzo) this.tertiary;
        com.google.android.gms.internal.measurement.S_2 receiver = (com.google.android.gms.internal.measurement.S_2) this.secondary;
        ConfigClient configClient = (ConfigClient) this.primary;
        String appInstanceId = null;
        try {
            try {
                // When consent is denied, the cached and stored ids are cleared and the finally
                // block delivers null to the receiver.
                if (!configClient.settings().consent().allows(zzje$zza.ANALYTICS_STORAGE)) {
                    configClient.logger().infoLog.log("Analytics storage consent denied; will not get app instance id");
                    configClient.identity().cacheAppInstanceId(null);
                    configClient.settings().appInstanceId.set(null);
                    return;
                }
                MeasurementService service = configClient.service;
                if (service == null) {
                    configClient.logger().errorLog.log("Failed to get app instance id");
                    return;
                }
                // The id is cached and saved only when non-null, but it is delivered as is. A null
                // from the service therefore reaches the receiver as null.
                appInstanceId = service.getAppInstanceId(app);
                if (appInstanceId != null) {
                    configClient.identity().cacheAppInstanceId(appInstanceId);
                    configClient.settings().appInstanceId.set(appInstanceId);
                }
                configClient.refreshService();
            } catch (RemoteException error) {
                configClient.logger().errorLog.logWith(error, "Failed to get app instance id");
            }
        } finally {
            // Delivery sits in finally, so the receiver gets exactly one value on every path. That
            // value is null when consent is denied, the service is missing or a RemoteException
            // occurs.
            configClient.utils().deliverString(appInstanceId, receiver);
        }
    }

    /**
     * Forwards the Bundle in secondary to the service as default event parameters for the app in
     * tertiary. If the service is missing, the bundle is dropped and only an error is logged.
     */
    private final void sendDefaultEventParameters() {
        zzo app = (zzo) this.tertiary;
        ConfigClient configClient = (ConfigClient) this.primary;
        MeasurementService service = configClient.service;
        if (service == null) {
            configClient.logger().errorLog.log("Failed to send default event parameters to service");
            return;
        }
        // A RemoteException is logged and not rethrown, so the parameters are simply not applied
        // and nothing retries here.
        try {
            service.setDefaultEventParameters((Bundle) this.secondary, app);
        } catch (RemoteException error) {
            configClient.logger().errorLog.logWith(error, "Failed to send default event parameters to service");
        }
    }

    // Hands the HTTP result back on the measurement worker.
    public void onHttpResponse(int code, IOException error, byte[] body, Map headers) {
        // Packs the code, error and body into an HttpResultTask with this runnable as owner, then
        // queues it through worker.execute.
        TaskQueue worker = ((ListenerAction) this.primary).worker();
        HttpResultTask resultTask = new HttpResultTask(0);
        resultTask.owner = this;
        resultTask.code = code;
        resultTask.error = error;
        resultTask.body = body;
        worker.execute(resultTask);
    }

    @Override
    public final void run() {
        // Each case reads the payload fields in its own layout and returns on its own. The default
        // branch handles every kind not listed.
        switch (this.kind) {
            case 0: {
                // Fills item.localProfile from the stored profile for the key in secondary and the
                // device id. Any Throwable during the load is swallowed, which leaves the map
                // holding whatever was added before the failure.
                InfoItem item = (InfoItem) this.primary;
                LazyViewModel store = ((StoreFactory) item.storeFactory).open((Context) this.tertiary);
                HashMap profile = (HashMap) item.localProfile;
                // The whole inflation runs while holding the profile map's monitor, so other code
                // that synchronizes on the same map does not see a half-filled profile.
                synchronized (profile) {
                    try {
                        // A null stored profile skips both the copy loop and the log line, and the
                        // map is left untouched.
                        JSONObject stored = store.fetchProfile((String) this.secondary, ((DismissListener) item.deviceInfo).getId());
                        if (stored != null) {
                            Iterator<String> keys = stored.keys();
                            while (keys.hasNext()) {
                                try {
                                    String key = keys.next();
                                    Object value = stored.get(key);
                                    // Nested objects and arrays are stored as JSON values without
                                    // decryption. Only String values go through decryption, and
                                    // other values are copied as they are.
                                    if (value instanceof JSONObject) {
                                        JSONObject jsonObject = stored.getJSONObject(key);
                                        ((HashMap) item.localProfile).put(key, jsonObject);
                                        continue;
                                    }
                                    if (value instanceof JSONArray) {
                                        JSONArray jsonArray = stored.getJSONArray(key);
                                        ((HashMap) item.localProfile).put(key, jsonArray);
                                        continue;
                                    }
                                    // Each string is decrypted with AES_GCM, keyed by its field
                                    // name. When decrypt returns null the original string is
                                    // stored, so a string that fails to decrypt is kept unchanged.
                                    if (value instanceof String) {
                                        String decrypted = ((MultiHelper) item.cryptHandler).decrypt((String) value, key, CryptHandler$EncryptionAlgorithm.AES_GCM);
                                        if (decrypted != null) {
                                            value = decrypted;
                                        }
                                    }
                                    ((HashMap) item.localProfile).put(key, value);
                                } catch (JSONException ignored) {
                                }
                            }
                            // This verbose line prints the whole profile map and is written only
                            // after a non-null profile has been processed.
                            HomeViewModel logger = ((CleverTapInstanceConfig) item.config).g();
                            String accountId = ((CleverTapInstanceConfig) item.config).a;
                            String message = "Local Data Store - Inflated local profile " + (HashMap) item.localProfile;
                            logger.getClass();
                            HomeViewModel.verbose(accountId, message);
                        }
                    } catch (Throwable ignored) {
                    }
                }
                return;
            }
            case 1: {
                InfoItem infoItem = (InfoItem) this.primary;
                // The static thread id is recorded before anything else, so it names the executing
                // thread even when the task then throws.
                InfoItem.executorThreadId = Thread.currentThread().getId();
                try {
                    HomeViewModel logger = ((CleverTapInstanceConfig) infoItem.config).g();
                    String accountId = ((CleverTapInstanceConfig) infoItem.config).a;
                    // The label in secondary names the task in the start log. The Runnable in
                    // tertiary is then run on this same thread.
                    String message = "Local Data Store Executor service: Starting task - ".concat((String) this.secondary);
                    logger.getClass();
                    HomeViewModel.verbose(accountId, message);
                    ((Runnable) this.tertiary).run();
                } catch (Throwable failure) {
                    // A Throwable from the task is logged with the failure message and is not
                    // rethrown.
                    HomeViewModel logger = ((CleverTapInstanceConfig) infoItem.config).g();
                    String accountId = ((CleverTapInstanceConfig) infoItem.config).a;
                    logger.getClass();
                    HomeViewModel.verboseError(accountId, "Executor service: Failed to complete the scheduled task", failure);
                }
                return;
            }
            case 2: {
                // result stays null if call() throws, and the exception itself is discarded.
                Object result = null;
                try {
                    result = ((CatalogData) this.tertiary).call();
                } catch (Exception ignored) {
                }
                // The callback is always posted to the Handler in primary as a TaskRunnable of
                // kind 3. It carries null when the call failed or returned null, and the call's
                // result otherwise.
                CatalogCallback callback = (CatalogCallback) this.secondary;
                TaskRunnable taskRunnable = new TaskRunnable(3, callback, result);
                ((Handler) this.primary).post(taskRunnable);
                return;
            }
            case 3: {
                // The intents list the splits, each naming its id in the "split_id" extra and its
                // content in getData(). The request supplies the session, the callback host, the
                // broadcast and the context used further down.
                List<Intent> intents = (ArrayList<Intent>) this.tertiary;
                com.google.firebase.messaging.n_2 request = (com.google.firebase.messaging.n_2) this.secondary;
                InstallSession session = (InstallSession) request.a;
                InstallCallbackHost callbackHost = (InstallCallbackHost) request.e;
                SplitVerifierTask verifierTask = (SplitVerifierTask) this.primary;
                SplitVerifier verifier = verifierTask.verifier;
                Context context = verifierTask.context;
                // Stops at the first split that has not been verified yet.
                boolean allVerified = true;
                // Each split is checked as verified-splits/<split_id>.apk under the storage base
                // dir. An empty list leaves allVerified true and goes straight to emulation.
                try {
                    for (Intent split : intents) {
                        String splitId = split.getStringExtra("split_id");
                        SplitFileStorage verifiedStorage = (SplitFileStorage) verifier.storage;
                        verifiedStorage.getClass();
                        File verifiedDir = new File(verifiedStorage.getBaseDir(), "verified-splits");
                        SplitFileStorage.ensureDir(verifiedDir);
                        if (!SplitFileStorage.child(verifiedDir, String.valueOf(splitId).concat(".apk")).exists()) {
                            allVerified = false;
                            break;
                        }
                    }
                } catch (Exception error) {
                    // An error while checking the verified files is reported to the session as
                    // state 6 with code -11, posted on the main handler, and the job ends.
                    io.sentry.android.core.SentryLogcatAdapter.e("SplitCompat", "Error checking verified files.", error);
                    callbackHost.mainHandler.post(new DispatchRunnable(callbackHost, session, 6, -11));
                    return;
                }
                // When some split is missing from verified-splits, the splits are copied and
                // verified under a file lock before the broadcast is resent.
                if (!allVerified) {
                    SplitFileStorage storage = verifierTask.storage;
                    Integer result;
                    try {
                        storage.getClass();
                        File baseDir = storage.getBaseDir();
                        // The lock file lock.tmp sits in the storage base dir. try-with-resources
                        // closes the channel, which also ends the lock, on every path out of this
                        // block.
                        try (FileChannel channel = new RandomAccessFile(new File(baseDir, "lock.tmp"), "rw").getChannel()) {
                            result = null;
                            FileLock lock = null;
                            try {
                                // tryLock does not wait. A null lock, or an
                                // OverlappingFileLockException when this process already holds it,
                                // leaves result null, and the job then returns without posting
                                // anything.
                                lock = channel.tryLock();
                            } catch (OverlappingFileLockException ignored) {
                            }
                            if (lock != null) {
                                // The code starts at -13 and changes only where noted. Copy,
                                // listing and move failures keep -13, a verification error or
                                // failure sets -11, and full success sets 0.
                                int code = -13;
                                // Copy the splits into the unverified directory, verify them and move them over.
                                copyAndVerify: {
                                    try {
                                        Log.i("SplitCompat", "Copying splits.");
                                        for (Intent split : intents) {
                                            String splitId = split.getStringExtra("split_id");
                                            try (AssetFileDescriptor descriptor = context.getContentResolver()
                                                    .openAssetFileDescriptor(split.getData(), "r")) {
                                                File unverifiedDir = new File(storage.getBaseDir(), "unverified-splits");
                                                SplitFileStorage.ensureDir(unverifiedDir);
                                                File target = SplitFileStorage.child(unverifiedDir,
                                                        String.valueOf(splitId).concat(".apk"));
                                                // A split is not copied again if unverified-splits
                                                // already holds a file of the same length as the
                                                // source descriptor. For example, an existing
                                                // 8192-byte file is skipped when getLength() is also
                                                // 8192.
                                                if (target.exists() && target.length() == descriptor.getLength()) {
                                                    continue;
                                                }
                                                // A split already present in verified-splits is
                                                // skipped as well, so only new or partly copied
                                                // splits are written.
                                                File verifiedDir = new File(storage.getBaseDir(), "verified-splits");
                                                SplitFileStorage.ensureDir(verifiedDir);
                                                if (SplitFileStorage.child(verifiedDir,
                                                        String.valueOf(splitId).concat(".apk")).exists()) {
                                                    continue;
                                                }
                                                try (InputStream in = new BufferedInputStream(descriptor.createInputStream());
                                                        OutputStream out = FileStreams.create(new FileOutputStream(target), target)) {
                                                    // The copy uses 4096-byte chunks and stops when read
                                                    // returns zero or less. Both streams and the
                                                    // descriptor are closed by their try-with-resources
                                                    // blocks.
                                                    byte[] buffer = new byte[4096];
                                                    int read;
                                                    while ((read = in.read(buffer)) > 0) {
                                                        out.write(buffer, 0, read);
                                                    }
                                                }
                                            }
                                        }
                                        Log.i("SplitCompat", "Splits copied.");
                                    } catch (Exception error) {
                                        io.sentry.android.core.SentryLogcatAdapter.e("SplitCompat", "Error copying splits.", error);
                                        break copyAndVerify;
                                    }
                                    // Every file in unverified-splits is verified, including files
                                    // left there by earlier runs, not just the ones copied now.
                                    File[] unverified;
                                    try {
                                        File unverifiedDir = new File(storage.getBaseDir(), "unverified-splits");
                                        SplitFileStorage.ensureDir(unverifiedDir);
                                        unverified = unverifiedDir.listFiles();
                                    } catch (IOException error) {
                                        io.sentry.android.core.SentryLogcatAdapter.e("SplitCompat",
                                                "Cannot access directory for unverified splits.", error);
                                        break copyAndVerify;
                                    }
                                    boolean valid;
                                    try {
                                        // The second pass runs only when the first returns true,
                                        // because && short-circuits. Both passes must succeed for
                                        // the splits to be moved.
                                        valid = verifier.verifyFirstPass(unverified) && verifier.verifySecondPass(unverified);
                                    } catch (Exception error) {
                                        io.sentry.android.core.SentryLogcatAdapter.e("SplitCompat", "Error verifying splits.", error);
                                        code = -11;
                                        break copyAndVerify;
                                    }
                                    if (!valid) {
                                        io.sentry.android.core.SentryLogcatAdapter.e("SplitCompat", "Split verification failed.");
                                        code = -11;
                                        break copyAndVerify;
                                    }
                                    // Moving happens only after verification succeeds, so
                                    // verified-splits only receives files that passed both passes.
                                    try {
                                        File unverifiedDir = new File(storage.getBaseDir(), "unverified-splits");
                                        SplitFileStorage.ensureDir(unverifiedDir);
                                        File[] pending = unverifiedDir.listFiles();
                                        // The files are sorted and handled from last to first.
                                        Arrays.sort(pending);
                                        for (int index = pending.length - 1; index >= 0; index--) {
                                            File splitFile = pending[index];
                                            // Each file is made unwritable first for the owner and
                                            // then for everyone before being renamed into
                                            // verified-splits under the same name.
                                            splitFile.setWritable(false, true);
                                            splitFile.setWritable(false, false);
                                            File verifiedDir = new File(storage.getBaseDir(), "verified-splits");
                                            SplitFileStorage.ensureDir(verifiedDir);
                                            splitFile.renameTo(SplitFileStorage.child(verifiedDir, splitFile.getName()));
                                        }
                                    } catch (IOException error) {
                                        io.sentry.android.core.SentryLogcatAdapter.e("SplitCompat", "Cannot write verified split.", error);
                                        break copyAndVerify;
                                    }
                                    Log.i("SplitCompat", "Splits verified.");
                                    code = 0;
                                }
                                // The code reached inside the block becomes the result. The lock
                                // is released while the channel is still open.
                                result = code;
                                lock.release();
                            }
                        }
                    } catch (Exception error) {
                        // Failing to open the lock file or channel counts as -13, the same code as
                        // a copy failure.
                        io.sentry.android.core.SentryLogcatAdapter.e("SplitCompat", "Error locking files.", error);
                        result = -13;
                    }
                    // A null result means another holder had the lock, so nothing is reported to
                    // the session from this run.
                    if (result == null) {
                        return;
                    }
                    // On success the original broadcast is sent again once, flagged with
                    // triggered_from_app_after_verification.
                    if (result.intValue() == 0) {
                        Intent broadcast = (Intent) request.c;
                        // The flag stops a loop. A broadcast that already carries the flag and
                        // succeeds again is logged as copied and verified more than once, and is
                        // not resent.
                        if (!broadcast.getBooleanExtra("triggered_from_app_after_verification", false)) {
                            broadcast.putExtra("triggered_from_app_after_verification", true);
                            ((Context) request.d).sendBroadcast(broadcast);
                            return;
                        }
                        PlayCoreLogger logger = callbackHost.logger;
                        Object[] args = new Object[0];
                        logger.getClass();
                        if (Log.isLoggable("PlayCore", 6)) {
                            io.sentry.android.core.SentryLogcatAdapter.e("PlayCore",
                                    PlayCoreLogger.format(logger.tag, "Splits copied and verified more than once.", args));
                        }
                        return;
                    }
                    // Any nonzero code, either -11 or -13, is posted to the session as state 6.
                    callbackHost.mainHandler.post(new DispatchRunnable(callbackHost, session, 6, result.intValue()));
                    return;
                }
                // Once every split is verified, they are emulated through SplitEmulator.emulate.
                // The application context is used when one exists, and the given context
                // otherwise.
                boolean emulated;
                try {
                    Context applicationContext = context.getApplicationContext();
                    emulated = SplitEmulator.emulate(applicationContext != null ? applicationContext : context, true);
                } catch (Exception error) {
                    io.sentry.android.core.SentryLogcatAdapter.e("SplitCompat", "Error emulating splits.", error);
                    callbackHost.mainHandler.post(new DispatchRunnable(callbackHost, session, 6, -12));
                    return;
                }
                // A false result is treated like an exception during emulation, and both post
                // state 6 with code -12.
                if (!emulated) {
                    io.sentry.android.core.SentryLogcatAdapter.e("SplitCompat", "Emulating splits failed.");
                    callbackHost.mainHandler.post(new DispatchRunnable(callbackHost, session, 6, -12));
                    return;
                }
                Log.i("SplitCompat", "Splits installed.");
                // Successful emulation posts state 5 with code 0 on the main handler.
                callbackHost.mainHandler.post(new DispatchRunnable(callbackHost, session, 5, 0));
                return;
            }
            case 4: {
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.primary;
                Context context = (Context) this.tertiary;
                Intent intent = (Intent) this.secondary;
                try {
                    // Each of the four extras defaults to false when missing, so a proxy whose key
                    // is absent is passed false.
                    boolean batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    String message = "Updating proxies: (BatteryNotLowProxy (" + batteryNotLow + "), BatteryChargingProxy (" + batteryCharging + "), StorageNotLowProxy (" + storageNotLow + "), NetworkStateProxy (" + networkState + "), ";
                    androidx.work.s_2.e().a(ConstraintProxyUpdateReceiver.a, message);
                    // Each flag is handed to androidx.work.impl.utils.f_2.a together with its
                    // matching proxy class, in the same order as the log message.
                    androidx.work.impl.utils.f_2.a(context, ConstraintProxy$BatteryNotLowProxy.class, batteryNotLow);
                    androidx.work.impl.utils.f_2.a(context, ConstraintProxy$BatteryChargingProxy.class, batteryCharging);
                    androidx.work.impl.utils.f_2.a(context, ConstraintProxy$StorageNotLowProxy.class, storageNotLow);
                    androidx.work.impl.utils.f_2.a(context, ConstraintProxy$NetworkStateProxy.class, networkState);
                } finally {
                    // finish() is in finally, so the pending broadcast result is completed even if
                    // one of the calls above throws.
                    pendingResult.finish();
                }
                return;
            }
            case 5: {
                CloudMessage cloudMessage = (CloudMessage) this.secondary;
                Intent intent = cloudMessage.a;
                String messageId = intent.getStringExtra("google.message_id");
                // The message id comes from "google.message_id" and falls back to "message_id". If
                // both are missing or empty, no request is sent and an already-completed task is
                // used instead.
                boolean noMessageId = TextUtils.isEmpty(messageId == null ? intent.getStringExtra("message_id") : messageId);
                Integer productId = null;
                Task task;
                if (noMessageId) {
                    task = Tasks.forResult(null);
                } else {
                    Bundle bundle = new Bundle();
                    Intent messageIntent = cloudMessage.a;
                    String ackId = messageIntent.getStringExtra("google.message_id");
                    bundle.putString("google.message_id", ackId == null ? messageIntent.getStringExtra("message_id") : ackId);
                    Intent productIntent = cloudMessage.a;
                    // The product id is added only when the extra is present, so a missing extra
                    // is never sent as the getIntExtra default of 0.
                    if (productIntent.hasExtra("google.product_id")) {
                        productId = productIntent.getIntExtra("google.product_id", 0);
                    }
                    if (productId != null) {
                        bundle.putInt("google.product_id", productId);
                    }
                    bundle.putBoolean("supports_message_handled", true);
                    MessengerClient client = MessengerClient.getInstance((Context) this.tertiary);
                    int requestId;
                    // The request id is read and incremented while holding the client's monitor,
                    // so concurrent acknowledgements through the same client get distinct ids.
                    synchronized (client) {
                        requestId = client.nextRequestId++;
                    }
                    task = client.send(new MessengerRequest(requestId, 2, bundle, 0));
                }
                ImmediateExecutor executor = ImmediateExecutor.INSTANCE;
                CountDownLatch latch = (CountDownLatch) this.primary;
                // The listener runs on ImmediateExecutor and receives the latch from primary. It
                // is attached both to a completed task and to a sent request, so the latch is
                // handed on either way.
                task.addCompleteListener(executor, new TaskRouter(latch, 11));
                return;
            }
            case 6: {
                // Catches the callback up to the host's current state. The state is compared
                // against thresholds 1 to 4, each reached step adding one more call.
                LifecycleFragmentHost fragmentHost = (LifecycleFragmentHost) this.primary;
                int state = fragmentHost.state;
                LifecycleCallback lifecycleCallback = (LifecycleCallback) this.tertiary;
                // From state 1 upward, e gets the saved bundle stored under the key in secondary,
                // or null when nothing was saved. For example, state 3 calls e, h and f in that
                // order, and state 0 calls none of them.
                if (state > 0) {
                    Bundle savedState = fragmentHost.savedState;
                    lifecycleCallback.e(savedState != null ? savedState.getBundle((String) this.secondary) : null);
                }
                if (fragmentHost.state >= 2) {
                    lifecycleCallback.h();
                }
                if (fragmentHost.state >= 3) {
                    lifecycleCallback.f();
                }
                if (fragmentHost.state >= 4) {
                    lifecycleCallback.i();
                }
                return;
            }
            case 7: {
                // Same catch-up steps as kind 6, with the state and saved bundle read from the
                // OrderHistoryViewModel instead.
                OrderHistoryViewModel orderHistoryViewModel = (OrderHistoryViewModel) this.primary;
                int state = orderHistoryViewModel.state;
                LifecycleCallback lifecycleCallback = (LifecycleCallback) this.tertiary;
                if (state > 0) {
                    Bundle savedState = orderHistoryViewModel.savedState;
                    lifecycleCallback.e(savedState != null ? savedState.getBundle((String) this.secondary) : null);
                }
                if (orderHistoryViewModel.state >= 2) {
                    lifecycleCallback.h();
                }
                if (orderHistoryViewModel.state >= 3) {
                    lifecycleCallback.f();
                }
                if (orderHistoryViewModel.state >= 4) {
                    lifecycleCallback.i();
                }
                return;
            }
            case 8: {
                // Loads a bitmap from the disk cache for the key in secondary.
                BitmapLoaderHub hub = (BitmapLoaderHub) this.tertiary;
                String key = (String) this.secondary;
                Object owner = hub.pending.getOwner(key);
                BitmapRequest request = (CacheLoadRequest) this.primary;
                // Work is done only if this request is still the owner recorded for the key. If
                // another request has replaced it, nothing is reported from here.
                if (owner == request) {
                    try {
                        FileCache fileCache = hub.diskStore.fileCache;
                        // Both the journal entry and the file's modified time are refreshed before
                        // decoding, so a hit marks the entry as recently used even if the decode
                        // then fails.
                        File file = fileCache.getFile(0, key);
                        String name = file.getName();
                        fileCache.journal.touch(name);
                        file.setLastModified(System.currentTimeMillis());
                        Bitmap bitmap = MultiHelper.decodeFile(file, null);
                        if (bitmap == null) {
                            throw new Exception("Bitmap failed to load");
                        }
                        // Cached loads are always labelled "image/jpeg" with a null size and
                        // marked LOADED_FROM_CACHE.
                        BitmapInfo info = new BitmapInfo(key, "image/jpeg", bitmap, null);
                        info.servedFrom = ResponseServedFrom.LOADED_FROM_CACHE;
                        request.report(null, info);
                    } catch (OutOfMemoryError error) {
                        request.report(new Exception(error), null);
                    } catch (Exception error) {
                        // Any other failure is reported, then the cache entry for the key is
                        // removed so a later load does not reuse it. Errors during removal are
                        // ignored.
                        request.report(error, null);
                        try {
                            hub.diskStore.fileCache.remove(key);
                        } catch (Exception ignored) {
                        }
                    }
                }
                return;
            }
            case 9: {
                // Completes a bitmap request with either an error or a result, then notifies every
                // callback waiting on the same key.
                Exception error = (Exception) this.secondary;
                BitmapRequest request = (BitmapRequest) this.primary;
                BitmapInfo info = (BitmapInfo) this.tertiary;
                // A missing result becomes a placeholder info holding the key, an empty Point and
                // the error.
                if (info == null) {
                    String key = (String) request.key;
                    Point point = new Point();
                    info = new BitmapInfo(key, null, null, point);
                    info.exception = error;
                    // A cancellation is not cached, so a later request for the key is not served
                    // the cancelled outcome.
                    if (!(error instanceof CancellationException)) {
                        ((BitmapLoaderHub) request.owner).helper.cacheBitmap(info);
                    }
                } else {
                    // A real result goes through helper.cacheBitmap when directCache is set.
                    // Otherwise it is put into the soft-reference table keyed by info.key,
                    // replacing any earlier entry.
                    boolean direct = request.directCache;
                    BitmapLoaderHub owner = (BitmapLoaderHub) request.owner;
                    if (direct) {
                        owner.helper.cacheBitmap(info);
                    } else {
                        MultiHelper helper = owner.helper;
                        helper.getClass();
                        Hashtable table = (Hashtable) ((TaskRouter) ((BitmapMemoryCache) helper.memoryCache).softCache).store;
                        SoftReference reference = new SoftReference<>(info);
                        Reference previous = (Reference) table.put(info.key, reference);
                        if (previous != null) {
                            previous.get();
                        }
                    }
                }
                // All callbacks pending for the key are taken out together and each is called with
                // the same error and info. A missing or empty list calls none.
                ArrayList callbacks = ((BitmapLoaderHub) request.owner).pending.removeAll((String) request.key);
                BitmapLoaderHub hub = (BitmapLoaderHub) request.owner;
                if (callbacks != null && callbacks.size() != 0) {
                    for (ResultCallback callback : (ArrayList<ResultCallback>) callbacks) {
                        callback.onCompleted(error, info);
                    }
                }
                Handler handler = BitmapLoaderHub.mainHandler;
                DispatchRunnable drainTask = hub.drainTask;
                // Removing the drain task before posting it again leaves at most one queued copy
                // on the main handler, however many completions arrive.
                handler.removeCallbacks(drainTask);
                handler.post(drainTask);
                return;
            }
            case 10: {
                // Polls the dispatch monitor once for each registered handler and then completes
                // the future with the response in tertiary as its result and null for both other
                // arguments.
                ResponseDispatch dispatch = (ResponseDispatch) this.primary;
                for (ResponseHandler handler : (ArrayList<ResponseHandler>) dispatch.client.handlers) {
                    dispatch.monitor.poll();
                    handler.getClass();
                }
                com.koushikdutta.async.http.h_2 response = (com.koushikdutta.async.http.h_2) this.tertiary;
                ((ResultFuture) this.secondary).setResult(null, response, null);
                return;
            }
            case 11: {
                // Decodes downloaded data for a request. If the request no longer owns its key,
                // the data is passed to data.k() and nothing is reported.
                DecodeRequest request = (DecodeRequest) this.primary;
                Object owner = ((BitmapLoaderHub) request.owner).pending.getOwner((String) request.key);
                com.koushikdutta.async.n_2 data = (com.koushikdutta.async.n_2) this.tertiary;
                if (owner != request) {
                    data.k();
                    return;
                }
                ByteBuffer buffer = null;
                try {
                    // Zero remaining bytes use the shared n_2.j buffer. Otherwise data.i and
                    // data.l gather the bytes into a single buffer.
                    int remaining = data.c;
                    if (remaining == 0) {
                        buffer = com.koushikdutta.async.n_2.j;
                    } else {
                        data.i(remaining);
                        buffer = data.l();
                    }
                    MultiHelper helper = ((BitmapLoaderHub) request.owner).helper;
                    byte[] bytes = buffer.array();
                    int arrayOffset = buffer.arrayOffset();
                    // Bounds are read first, using the request's resize width and height. Their
                    // outWidth and outHeight become the size recorded in the result.
                    BitmapFactory.Options options = helper.decodeBounds(bytes, buffer.position() + arrayOffset,
                            buffer.remaining(), request.resizeWidth, request.resizeHeight);
                    Point size = new Point(options.outWidth, options.outHeight);
                    GifDecoder gifDecoder;
                    Bitmap bitmap;
                    // Only when the request allows animation and the bounds report "image/gif" is
                    // a GifDecoder built, and its first frame becomes the bitmap.
                    if (request.animateGif && TextUtils.equals("image/gif", options.outMimeType)) {
                        gifDecoder = new GifDecoder(buffer.array(), buffer.arrayOffset() + buffer.position(),
                                buffer.remaining());
                        bitmap = (Bitmap) gifDecoder.nextFrame().image;
                        // The buffer is set to null so the finally call gets null instead of the
                        // array the GifDecoder was built on.
                        buffer = null;
                    } else {
                        byte[] imageBytes = buffer.array();
                        // The offset is arrayOffset plus position. For example, an arrayOffset of
                        // 16 and a position of 4 make decoding and the EXIF read start at index 20
                        // for remaining() bytes.
                        int offset = buffer.arrayOffset() + buffer.position();
                        int length = buffer.remaining();
                        Bitmap decoded = BitmapFactory.decodeByteArray(imageBytes, offset, length, options);
                        if (decoded == null) {
                            bitmap = null;
                        } else {
                            // The decoded bitmap is rotated by the orientation read from the same
                            // byte range. A failed decode throws before any result is built.
                            bitmap = MultiHelper.rotate(decoded, ExifReader.getOrientation(offset, imageBytes, length));
                        }
                        if (bitmap == null) {
                            throw new Exception("failed to load bitmap");
                        }
                        gifDecoder = null;
                    }
                    // The result carries the bounds' mime type and size, the decoder when one was
                    // built, and servedFrom copied from the served response in secondary.
                    BitmapInfo info = new BitmapInfo((String) request.key, options.outMimeType, bitmap, size);
                    info.gifDecoder = gifDecoder;
                    info.servedFrom = ((ServedResponse) this.secondary).servedFrom;
                    request.report(null, info);
                } catch (OutOfMemoryError error) {
                    request.report(new Exception(error), null);
                } catch (Exception error) {
                    request.report(error, null);
                } finally {
                    // Runs on every path with either the buffer or null, including after a failed
                    // decode or an out-of-memory error.
                    com.koushikdutta.async.n_2.j(buffer);
                }
                return;
            }
            case 12: {
                // Delivers a parsed response or error to a network request on the thread running
                // this job.
                NetworkRequest request = (NetworkRequest) this.tertiary;
                // A request cancelled before delivery is finished with "canceled-at-delivery". It
                // gets no response or error, and the post action does not run.
                if (request.isCanceled()) {
                    request.finish("canceled-at-delivery");
                    return;
                }
                DeliveredResponse response = (DeliveredResponse) this.secondary;
                VolleyError volleyError = response.error;
                // A non-null error goes to deliverError, and otherwise the result goes to
                // deliverResponse. Exactly one of the two is called.
                if (volleyError == null) {
                    request.deliverResponse(response.result);
                } else {
                    request.deliverError(volleyError);
                }
                // An intermediate response only adds a marker and leaves the request open for a
                // later response. Any other response finishes it with "done".
                if (response.intermediate) {
                    request.addMarker("intermediate-response");
                } else {
                    request.finish("done");
                }
                // The optional post action in primary runs last, after delivery and after finish
                // or the marker.
                TaskRunnable postAction = (TaskRunnable) this.primary;
                if (postAction != null) {
                    postAction.run();
                }
                return;
            }
            case 13: {
                // Resolves the host name in secondary and hands the outcome back through server.e.
                com.koushikdutta.async.k_2 server = (com.koushikdutta.async.k_2) this.primary;
                try {
                    InetAddress[] allByName = InetAddress.getAllByName((String) this.secondary);
                    Arrays.sort(allByName, com.koushikdutta.async.k_2.g);
                    // An empty address array is turned into a HostnameResolutionException.
                    if (allByName == null || allByName.length == 0) {
                        throw new HostnameResolutionException("no addresses for host");
                    }
                    // Sorted addresses are posted as a TaskRunnable of kind 22 with this job and
                    // false.
                    server.e(new TaskRunnable(this, false, allByName, 22));
                } catch (Exception error) {
                    // Every exception, including a failed lookup, is posted as a TaskRunnable of
                    // kind 23 carrying the exception.
                    server.e(new TaskRunnable(this, false, error, 23));
                }
                return;
            }
            case 14: {
                // Runs the Callable in tertiary for the task in primary, logging start, success or
                // failure with the task's name and the label in secondary.
                String taskLabel = (String) this.secondary;
                BackgroundTask task = (BackgroundTask) this.primary;
                Exception failure;
                try {
                    Task$STATE state = Task$STATE.FAILED;
                    task.getClass();
                    String name = (String) task.name;
                    String startMessage = name + " Task: " + taskLabel + " starting on..." + Thread.currentThread().getName();
                    CleverTapInstanceConfig config = (CleverTapInstanceConfig) task.config;
                    if (config != null) {
                        config.g().getClass();
                        HomeViewModel.verboseForConfig(startMessage, null);
                    } else {
                        HomeViewModel.verboseDefault(startMessage, null);
                    }
                    // The start log, the call and the success log all run on the current thread,
                    // whose name appears in each message.
                    Object result = ((Callable) this.tertiary).call();
                    String doneMessage = name + " Task: " + taskLabel + " executed successfully on..." + Thread.currentThread().getName();
                    if (config != null) {
                        config.g().getClass();
                        HomeViewModel.verboseForConfig(doneMessage, null);
                    } else {
                        HomeViewModel.verboseDefault(doneMessage, null);
                    }
                    // The result is stored on the task before the success listeners run, and each
                    // listener is given task.result.
                    task.result = result;
                    for (TaskListener listener : (ArrayList<TaskListener>) task.successListeners) {
                        listener.onResult(task.result);
                    }
                    return;
                } catch (Exception error) {
                    failure = error;
                }
                task.getClass();
                Task$STATE failedState = Task$STATE.FAILED;
                // An exception from the callable goes to every failure listener, then to a failure
                // log that includes it, and finally its stack trace is printed.
                for (TaskListener listener : (ArrayList<TaskListener>) task.failureListeners) {
                    listener.onResult(failure);
                }
                String failMessage = (String) task.name + " Task: " + taskLabel + " failed to execute on..." + Thread.currentThread().getName();
                CleverTapInstanceConfig failConfig = (CleverTapInstanceConfig) task.config;
                if (failConfig != null) {
                    failConfig.g().getClass();
                    HomeViewModel.verboseForConfig(failMessage, failure);
                } else {
                    HomeViewModel.verboseDefault(failMessage, failure);
                }
                // This branch returns normally after a failure, so the exception never reaches the
                // thread running this job.
                failure.printStackTrace();
                return;
            }
            case 15: {
                // Sends the report, resets the failure count, then sleeps this thread to pace the
                // next report.
                ReportQueue reportQueue = (ReportQueue) this.primary;
                CrashReport crashReport = (CrashReport) this.tertiary;
                reportQueue.send(crashReport, (TaskSource) this.secondary);
                ((AtomicInteger) reportQueue.tracker.failures).set(0);
                // The delay is backoffBase raised to retryExponent(), multiplied by 60000 /
                // ratePerMinute milliseconds, and capped at 3,600,000 ms. For example, a rate of
                // 10 and a base of 2 with exponent 3 give 8 × 6000 = 48000 ms, logged as "48.00
                // s".
                double interval = 60000.0 / reportQueue.ratePerMinute;
                double exponent = reportQueue.retryExponent();
                double delay = Math.min(3.6E06, Math.pow(reportQueue.backoffBase, exponent) * interval);
                String message = "Delay for: " + String.format(Locale.US, "%.2f", Double.valueOf(delay / 1000.0)) + " s for report: " + crashReport.identifier;
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", message, null);
                }
                // An interrupt ends the wait early without an error, and the branch simply
                // returns.
                try {
                    Thread.sleep((long) delay);
                } catch (InterruptedException ignored) {
                }
                return;
            }
            // Kinds 16 to 23 call the private helpers above, each of which reads the payload
            // fields in its own layout.
            case 16:
                applyAppInstanceEvent();
                return;
            case 17:
                applyEventFilters();
                return;
            case 18:
                writeMeasurementEvent();
                return;
            case 19:
                processEventBatch();
                return;
            case 20:
                performHttpRequest();
                return;
            case 21:
                fetchAppInstanceId();
                return;
            case 22:
                fetchAppInstanceIdAndReport();
                return;
            case 23:
                sendDefaultEventParameters();
                return;
            default: {
                // Any kind not handled above logs that the last upload request was processed, then
                // reports the job finished to the service using the JobParameters in primary.
                JobRunner jobRunner = (JobRunner) this.tertiary;
                ((DiagnosticLogger) this.secondary).verboseLog.log("AppMeasurementJobService processed last upload request.");
                ((DialogClickListener) (Service) jobRunner.service).onJobFinished((JobParameters) this.primary);
                return;
            }
        }
    }
}
