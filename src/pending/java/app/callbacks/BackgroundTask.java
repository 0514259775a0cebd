/*
 * Wraps one of several background jobs as a Callable, picking the job by taskType and casting
 * target to the type that job needs. A taskType must be paired with a matching target, or call
 * fails with a ClassCastException. The jobs cover inbox setup, a daily profile push, trimming two
 * disk-cache implementations, saving product-config settings to a file, running an async worker
 * and building a measurement object. Any other type ends in an exception.
 */
package app.callbacks;

import android.content.Context;
import android.os.Binder;

import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.google.android.gms.internal.measurement.g2_2;
import com.google.android.gms.measurement.internal.zzbf;

import productconfig.ProductConfigUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class BackgroundTask implements Callable {

    /**
     * Fixed at construction, it selects the branch in call. Values 0 to 6 have their own cases,
     * and every other value falls to the default branch.
     */
    public final int taskType;
    public Object target;

    public BackgroundTask() {
        this.taskType = 6;
    }

    /**
     * Holds the cache's monitor so that trimming and the journal rebuild do not interleave with
     * other synchronized cache work. A null journalWriter skips all of it.
     */
    private final Object cleanUpDiskCache() throws IOException {
        diskcache.DiskLruCache diskLruCache = (diskcache.DiskLruCache) target;
        synchronized (diskLruCache) {
            if (diskLruCache.journalWriter != null) {
                diskLruCache.trimToSize();
                if (diskLruCache.journalRebuildRequired()) {
                    diskLruCache.rebuildJournal();
                    // Reset after the journal is rewritten, so the count of redundant operations
                    // starts over from zero.
                    diskLruCache.redundantOpCount = 0;
                }
            }
        }
        return null;
    }

    /**
     * Runs the same steps as cleanUpDiskCache, on the DiskLruCache from the cache package.
     */
    private final Object cleanUpJournalCache() throws IOException {
        cache.DiskLruCache diskLruCache = (cache.DiskLruCache) target;
        synchronized (diskLruCache) {
            if (diskLruCache.journalWriter != null) {
                diskLruCache.trimToSize();
                if (diskLruCache.journalRebuildRequired()) {
                    diskLruCache.rebuildJournal();
                    diskLruCache.redundantOpCount = 0;
                }
            }
        }
        return null;
    }

    @Override
    public final Object call() throws IOException {
        switch (taskType) {
            case 0:
                InboxInitializer inboxInitializer = (InboxInitializer) target;
                // Holding the inbox lock makes the null check and the creation one step, so
                // concurrent runs build at most one InboxController.
                synchronized (((locks.LockManager) inboxInitializer.lockManager).inboxControllerLock) {
                    if (((inbox.InboxController) inboxInitializer.inboxController) != null) {
                        CallbackManager callbackManager = (CallbackManager) inboxInitializer.callbackManager;
                        callbackManager.notifyInboxInitialized();
                    } else if (((DeviceInfo) inboxInitializer.deviceInfo).getDeviceId() != null) {
                        String deviceId = ((DeviceInfo) inboxInitializer.deviceInfo).getDeviceId();
                        // The controller receives a database adapter loaded for the stored
                        // context, plus the video-player flag as read from PlayerSupport at this
                        // moment.
                        inboxInitializer.inboxController = new inbox.InboxController((CleverTapInstanceConfig) inboxInitializer.config, deviceId,
                                ((database.DatabaseManager) inboxInitializer.databaseManager).loadDbAdapter((Context) inboxInitializer.context),
                                (locks.LockManager) inboxInitializer.lockManager, (CallbackManager) inboxInitializer.callbackManager, media.PlayerSupport.hasVideoPlayer);
                        ((CallbackManager) inboxInitializer.callbackManager).notifyInboxInitialized();
                    } else {
                        ((CleverTapInstanceConfig) inboxInitializer.config).getLogger().info("CRITICAL : No device ID found!");
                    }
                }
                return null;
            case 1:
                AnalyticsManager analyticsManager = (AnalyticsManager) target;
                // Any Throwable from the profile push is logged and swallowed, so this branch
                // always returns null.
                try {
                    SdkLogger logger = analyticsManager.config.getLogger();
                    String accountId = analyticsManager.config.accountId;
                    logger.getClass();
                    SdkLogger.verbose(accountId, "Queuing daily events");
                    analyticsManager.pushBasicProfile(null, false);
                    return null;
                } catch (Throwable th) {
                    SdkLogger logger2 = analyticsManager.config.getLogger();
                    String accountId2 = analyticsManager.config.accountId;
                    logger2.getClass();
                    SdkLogger.verbose(accountId2, "Daily profile sync failed", th);
                    return null;
                }
            case 2:
                return cleanUpDiskCache();
            case 3:
                com.google.firebase.messaging.n_2 configTask = (com.google.firebase.messaging.n_2) target;
                try {
                    // Removes fetch_min_interval_seconds from a copy, so the source map is left
                    // unchanged while the saved file omits that key.
                    HashMap hashMap = new HashMap((Map) configTask.e);
                    hashMap.remove("fetch_min_interval_seconds");
                    storage.FileStore fileStore = (storage.FileStore) configTask.d;
                    // Joins the account ID and the string held in a. For example, account "abc"
                    // with "x" gives the directory "Product_Config_abc_x".
                    String dirName = "Product_Config_" + ((CleverTapInstanceConfig) configTask.c).accountId + "_" + (String) configTask.a;
                    JSONObject jSONObject = new JSONObject(hashMap);
                    fileStore.writeJsonToFile(dirName, "config_settings.json", jSONObject);
                    return Boolean.TRUE;
                } catch (Exception e) {
                    Exception exc = e;
                    exc.printStackTrace();
                    {
                        SdkLogger logger = ((CleverTapInstanceConfig) configTask.c).getLogger();
                        String logTag = ProductConfigUtil.getLogTag((CleverTapInstanceConfig) configTask.c);
                        logger.getClass();
                        SdkLogger.verbose(logTag, "UpdateConfigToFile failed: " + exc.getLocalizedMessage());
                        return Boolean.FALSE;
                    }
                }
            case 4:
                return cleanUpJournalCache();
            case 5:
                loader.AsyncWorker asyncWorker = (loader.AsyncWorker) target;
                // Set before the work starts, so it stays true even if doInBackground fails.
                asyncWorker.taskInvoked.set(true);
                try {
                    android.os.Process.setThreadPriority(10);
                    asyncWorker.doInBackground();
                    Binder.flushPendingCommands();
                } catch (Throwable e) {
                    // On failure the worker is marked cancelled, and the finally block still posts
                    // a null result before the throwable is rethrown. A result is therefore posted
                    // on both the success and failure paths.
                    try {
                        asyncWorker.cancelled.set(true);
                        throw e;
                    } finally {
                        asyncWorker.postResult(null);
                    }
                }
                asyncWorker.postResult(null);
                return null;
            case 6:
                // Builds a new object from the store's logTarget on every call; nothing is cached
                // here.
                return new g2_2(((measurement.ConfigStore) target).logTarget);
            default:
                measurement.ServiceStub serviceStub = (measurement.ServiceStub) target;
                // After initialization and the worker-thread check, this branch always throws
                // IllegalStateException, so call never returns for these task types.
                serviceStub.runtime.ensureInitialized();
                measurement.WorkerComponent worker = serviceStub.runtime.worker;
                com.google.android.gms.measurement.internal.b_2.w(worker);
                worker.checkOnWorkerThread();
                ((measurement.MeasurementHost) worker.host).getClass();
                throw new IllegalStateException("Unexpected call on client side");
        }
    }

    /**
     * The target must be the type that the branch chosen by taskType casts to.
     */
    public BackgroundTask(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    /**
     * Always selects type 7, which lands in the default branch of call.
     */
    public BackgroundTask(measurement.ServiceStub target, zzbf event, String name) {
        this.taskType = 7;
        this.target = target;
    }
}
