/*
 * Bundles three unrelated jobs behind one Callable, chosen by mode and working on the untyped
 * owner, arg and data fields. Mode 0 logs which kind of event is being flushed and calls
 * flushQueueSync for that group. Mode 1 switches the user profile: it flushes queues, clears
 * caches, session and device state, picks a device id, pushes the new profile and notifies
 * listeners. Any other mode deletes stored trigger URIs up to given per-source timestamps and
 * returns the rows that remain for the app. Modes 0 and 1 return null; the last mode returns a
 * list.
 */
package app.tasks;

import app.cache.CountedCache;
import app.callbacks.CleverTapMain;
import app.callbacks.ConfigCache;
import app.callbacks.DiskCacheWrapper;
import app.callbacks.LocalStoreTask;
import com.clevertap.android.sdk.Logger;
import app.callbacks.ProfileStore;
import app.callbacks.SessionState;
import app.callbacks.SessionState2;
import app.displayunits.DisplayUnitController;
import app.payments.PaymentController;
import app.payments.PaymentListener;
import app.util.Checks;
import app.viewmodel.LazyViewModel;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.clevertap.android.sdk.events.EventGroup;
import com.google.android.gms.internal.measurement.Q3_2;
import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.measurement.internal.zzo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import app.measurement.AppConfigReader;
import app.measurement.ConfigKeys;
import app.measurement.DiagnosticLogger;
import app.measurement.EventStore;
import app.measurement.ServiceContext;

public final class MultiTaskCallable implements Callable {
    /**
     * Values 0 and 1 select their own cases; any other value runs the trigger-URI job.
     */
    public final int mode;
    /**
     * owner is a CleverTapMain in modes 0 and 1 and a ServiceContext otherwise; arg is the
     * EventGroup, the profile map or a zzo; data is the Context, the cached GUID string or a
     * Bundle of URI sources.
     */
    public final Object owner;
    public final Object arg;
    public final Object data;

    public MultiTaskCallable(Object owner, Object arg, Object data, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
        this.arg = arg;
        this.data = data;
    }


    @Override

    public final Object call() {
        switch (mode) {
            case 0: {
                final CleverTapMain cleverTap = (CleverTapMain) owner;
                final EventGroup eventGroup = (EventGroup) arg;

                // Only the log text differs between the two branches; every group goes on to the
                // same flush call.
                if (eventGroup == EventGroup.PUSH_NOTIFICATION_VIEWED) {
                    Logger logger = (Logger) cleverTap.controller;
                    ((Logger) logger)
                            .log(cleverTap.config.a,
                            "Pushing Notification Viewed event onto queue flush sync");
                } else {
                    Logger logger = (Logger) cleverTap.controller;
                    ((Logger) logger)
                            .log(cleverTap.config.a,
                            "Pushing event onto queue flush sync");
                }
                // The flush gets the Context from data, with null and false as the last two
                // arguments, whereas the profile switch below passes true.
                cleverTap.flushQueueSync((Context) this.data, eventGroup, null,
                        false);
                return null;
            }
            case 1:
                try {
                    HashMap<String, Object> profile =
                            (HashMap<String, Object>) (this.arg);
                    Logger logger =
                            ((Logger) (((CleverTapMain) this.owner).config.g()));
                    String str = ((CleverTapMain) this.owner).config.a;

                    // The log line shows either the instance's cleverTapId or a fixed placeholder
                    // text, depending on whether a cached GUID was passed in data.
                    String propVal = (String) this.data != null ?
                            (String) (((CleverTapMain) this.owner).cleverTapId) :
                            "NULL and cleverTapID null";
                    logger.log(str, new StringBuilder(
                            "asyncProfileSwitchUser:[profile ")
                            .append((Object) profile).append(" with Cached GUID ")
                            .append((String) propVal).toString());
                    ((CleverTapMain) this.owner).state.setPending(false);
                    // Every payment listener is notified with false before any state is cleared,
                    // and with true near the end. If a step in between throws, the catch block
                    // logs the error and the true notifications never happen.
                    PaymentController paymentCont = (PaymentController) (((CleverTapMain) this.owner).manager);
                    Iterator it = ((ArrayList) (paymentCont).listeners).iterator();
                    while (it.hasNext()) {
                        PaymentListener listener = (PaymentListener) it.next();
                        (paymentCont).notifyListener(null, false, listener);
                    }

                    ((CleverTapMain) ((CleverTapMain) this.owner).eventQueue).flushQueueSync((Context) ((CleverTapMain) this.owner).context, EventGroup.REGULAR,
                            null, true);
                    ((CleverTapMain) ((CleverTapMain) this.owner).eventQueue).flushQueueSync((Context) ((CleverTapMain) this.owner).context, EventGroup.PUSH_NOTIFICATION_VIEWED,
                            null, true);
                    ((com.clevertap.android.sdk.network.c_2) ((CleverTapMain) this.owner).network).c();
                    ((LazyViewModel) ((CleverTapMain) this.owner).viewModel).reset(((CleverTapMain) this.owner).context);

                    // Both queued groups were flushed above, before the device id changes. Because
                    // startedCount is static, resetting it to 1 affects every instance that reads
                    // it, and the disk-cache session is then destroyed.
                    SessionState.startedCount = 1;
                    ((DiskCacheWrapper) ((CleverTapMain) this.owner).diskCache).destroySession();

                    String cachedGuid = (String) this.data;
                    // Device id choice: a cached GUID is reused as is. Otherwise, when config.x is
                    // true, generateDeviceId() is called. Failing both, the id is two underscores
                    // plus a dashless random UUID, 2 + 32 = 34 characters.
                    if (cachedGuid != null) {
                        ((CleverTapMain) this.owner).device.setDeviceId(cachedGuid);
                        SessionState2 sessionObj = (SessionState2) ((CleverTapMain) this.owner)
                                .controller;
                        String guid = (String) this.data;
                        if ((guid) == null) {
                            ((ProfileStore) ((SessionState2) sessionObj)
                                    .state).clear();
                        }
                    } else if ((((CleverTapMain) this.owner).config.x)) {
                        ((CleverTapMain) this.owner)
                                .device.generateDeviceId();
                    } else {
                        ((CleverTapMain) this.owner)
                                .device.setDeviceId("__" + UUID.randomUUID().
                                toString().replace("-", ""));
                    }

                    // The local store's key set and value map are emptied, the map while holding
                    // its own monitor. A LocalStoreTask with argument 0 is then passed to
                    // execute() under the label LocalDataStore#inflateLocalProfileAsync.
                    ConfigCache paramObj = (ConfigCache) ((CleverTapMain) this.owner).localStore;
                    ((Set) paramObj.keys).clear();
                    synchronized (((HashMap) (paramObj).values)) {
                        ((HashMap) (paramObj).values).clear();
                    }

                    paramObj.execute(new LocalStoreTask(paramObj, (Context) ((ConfigCache) paramObj).context,
                            ((CleverTapInstanceConfig) ((ConfigCache) paramObj).config).a, 0), "LocalDataStore#inflateLocalProfileAsync");

                    SessionState2 sessionObj = (SessionState2) ((CleverTapMain) this.owner).controller;
                    // If the device still has no id after the choice above, the controller's
                    // profile store is cleared.
                    if ((((CleverTapMain) this.owner).device.getDeviceId()) == null) {
                        ((ProfileStore) ((SessionState2) sessionObj)
                                .state).clear();
                    }

                    ((CleverTapMain) this.owner).device.reloadCachedIds();
                    ((CleverTapMain) this.owner).device.reloadProfileIds();
                    // Cached and profile ids are reloaded from the device before the static reset
                    // helper runs, so the helper runs after the new ids are loaded.
                    CleverTapMain.resetLocalState((CleverTapMain) (this.owner));

                    CleverTapMain cleverTap1 =
                            (CleverTapMain) ((CleverTapMain) (this.owner)).profileHandler;

                    // The profile handler is set inactive and restarted before the new profile is
                    // pushed. A null profile map skips the push but not the rest of the reset.
                    cleverTap1.state.setActive(false);
                    cleverTap1.restart();

                    HashMap proftileMap = (HashMap) (this.arg);
                    if ((proftileMap) != null) {
                        ((CleverTapMain) ((CleverTapMain) this.owner).profileHandler).pushProfile(proftileMap);
                    }
                    PaymentController paymentController  = (PaymentController) ((CleverTapMain) this.owner).manager;
                    Iterator iterator = ((ArrayList) (paymentController).listeners)
                            .iterator();
                    while (iterator.hasNext()) {
                        PaymentListener nextListener = (PaymentListener) iterator.next();
                        (paymentController).notifyListener(null, true, nextListener);
                    }

                    // Listeners, controllers and caches are reset only after the payment listeners
                    // have received true, and notifyProfileSwitched() follows them.
                    CleverTapMain.resetListeners((CleverTapMain) (this.owner));
                    CleverTapMain.resetControllers((CleverTapMain) (this.owner));
                    CleverTapMain.resetCaches((CleverTapMain) (this.owner));

                    (((CleverTapMain) this.owner)).notifyProfileSwitched();
                    DisplayUnitController displayUnitMgr = (DisplayUnitController) ((CleverTapMain) this.owner).controllers.displayUnitController;
                    // A missing display unit controller is only logged; the reset carries on to
                    // refreshUser() and the session update.
                    if ((displayUnitMgr) != null) {
                        displayUnitMgr.reset();
                    } else {
                        Logger logger2 = ((CleverTapMain) this.owner).config.g();
                        String str1 = ((CleverTapMain) this.owner).config.a;
                        ((Logger) (logger2))
                                .log((String) str1,
                                        "DisplayUnit : Can't reset Display Units, DisplayUnitcontroller is null");
                    }

                    ((CleverTapMain) this.owner).refreshUser();
                    // The session state's counted cache is emptied and its count set to 0. Then
                    // its state field and update() both receive the device id now in effect.
                    SessionState2 obj1 = (SessionState2) ((CleverTapMain) this.owner).controllers.sessionState;

                    String sessionId = (String) ((CleverTapMain) this.owner).device.getDeviceId();
                    CountedCache exposure = (CountedCache) obj1.cache;
                    ((LinkedHashMap) (exposure).entries).clear ();
                    exposure.count = 0;
                    obj1.state = sessionId;
                    ((SessionState2) obj1).update(sessionId);
                }  catch (Throwable t) {
                    // Any Throwable from the steps above is logged as a reset error and not
                    // rethrown. call() still returns null, and the steps after the failing one are
                    // skipped.
                    Logger logger = ((CleverTapMain) (this.owner)).config.g();
                    String accountId = ((CleverTapMain) (this.owner)).config.a;
                    ((Logger) (logger)).logError((String) accountId, "Reset Profile error", t);
                }
                return null;
            default: {
                ServiceContext serviceContext = (ServiceContext) this.owner;
                serviceContext.core.a0();
                com.google.android.gms.measurement.internal.b_2 service = serviceContext.core;
                service.zzl().J();
                Q3_2.a();
                AppConfigReader configReader = service.P();
                zzo appInfo = (zzo) this.arg;

                // The whole job depends on the TRIGGER_URIS feature for the app id in zzo.a. When
                // the feature is off or the app id is null, a new empty ArrayList is returned at
                // the end.
                if (configReader.isFeatureEnabled(appInfo.a, ConfigKeys.TRIGGER_URIS)) {
                    String appId = appInfo.a;
                    if (appId != null) {
                        Bundle sources = (Bundle) (this.data);
                        if ((sources) != null) {
                            // Pruning pairs sourceIds[i] with timestampMillisList[i]. For example,
                            // sources {1, 2} with timestamps {100, 200} delete source-1 rows at or
                            // before 100 and source-2 rows at or before 200. A missing timestamp
                            // array or a length mismatch logs an error and prunes nothing. A
                            // missing Bundle or source array skips pruning without a log. In every
                            // case the query below still runs.
                            int[] sourceIds = sources.getIntArray("uriSources");
                            long[] timestampMillisList = sources.getLongArray("uriTimestamps");
                            if (sourceIds != null) {
                                if (timestampMillisList != null && timestampMillisList.length == sourceIds.length) {
                                    // Drop stored trigger URIs of each source up to its given timestamp
                                    for (int i = 0; i < sourceIds.length; i++) {
                                        EventStore eventStore = service.d;
                                        com.google.android.gms.measurement.internal.b_2.w(eventStore);
                                        // The three placeholders bind the app id, the source and
                                        // an inclusive upper timestamp bound, in the order of the
                                        // where clause.
                                        String[] whereArgs = new String[3];
                                        whereArgs[0] = appId;
                                        int source = sourceIds[i];
                                        long timestampMillis = timestampMillisList[i];
                                        Checks.checkNotEmpty(appId);
                                        eventStore.checkOnWorkerThread();
                                        eventStore.checkInitialized();
                                        try {
                                            SQLiteDatabase database = eventStore.getWritableDatabase();
                                            whereArgs[1] = String.valueOf(source);
                                            whereArgs[2] = String.valueOf(timestampMillis);
                                            int rowsDeleted = database.delete("trigger_uris", "app_id=? and source=? and timestamp_millis<=?", whereArgs);
                                            eventStore.logger().verbose.logArgs("Pruned " + rowsDeleted + " trigger URIs. appId, source, timestamp", appId, source, timestampMillis);
                                        } catch (SQLiteException e) {
                                            eventStore.logger().error.logError(DiagnosticLogger.wrapAppId(appId), e, "Error pruning trigger URIs. appId");
                                        }
                                    }
                                } else {
                                    service.e().error.log("Uri sources and timestamps do not match");
                                }
                            }
                        }
                        EventStore eventStore = service.d;
                        com.google.android.gms.measurement.internal.b_2.w(eventStore);
                        // The read repeats the same app-id, worker-thread and initialization
                        // checks because pruning may have been skipped entirely.
                        Checks.checkNotEmpty(appId);
                        eventStore.checkOnWorkerThread();
                        eventStore.checkInitialized();
                        ArrayList<zzno> triggerUris = new ArrayList<>();
                        Cursor cursor = null;
                        try {
                            // Rows are read in rowid order. Column indices 0, 1 and 2 follow the
                            // projection order uri, timestamp, source, while zzno takes them as
                            // uri, source, timestamp; a null uri becomes an empty string.
                            cursor = eventStore.getWritableDatabase().query("trigger_uris",
                                    new String[]{"trigger_uri", "timestamp_millis", "source"},
                                    "app_id=?", new String[]{appId}, null, null, "rowid", null);
                            if (cursor.moveToFirst()) {
                                do {
                                    String uri = cursor.getString(0);
                                    if (uri == null) {
                                        uri = "";
                                    }
                                    long timestampMillis = cursor.getLong(1);
                                    int source = cursor.getInt(2);
                                    triggerUris.add(new zzno(uri, source, timestampMillis));
                                } while (cursor.moveToNext());
                            }
                            return triggerUris;
                        } catch (SQLiteException e) {
                            // A query failure returns the immutable Collections.EMPTY_LIST, unlike
                            // the mutable ArrayList of the other empty paths. The finally block
                            // closes the cursor whether the query succeeds or fails.
                            eventStore.logger().error.logError(DiagnosticLogger.wrapAppId(appId), e, "Error querying trigger uris. appId");
                            return Collections.EMPTY_LIST;
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                }
                return new ArrayList<zzno>();
            }
        }
    }
}
