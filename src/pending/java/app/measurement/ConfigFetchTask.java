/*
 * Runs one config step and hands its result back through a shared AtomicReference. Kind 0 starts a
 * fetch: it builds a request from the app's ConfigClient and enqueues a ClientTask that receives
 * the same holder. Every other kind reads one typed flag for the current app id, stores it in the
 * holder and calls notify while holding the holder's lock, so a thread waiting on that monitor is
 * woken once the value is set.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzo;

import java.util.concurrent.atomic.AtomicReference;

import tasks.ClientTask;
import util.LogFormatter;

// Stores a config value in the shared holder and wakes the thread waiting on it.
public final class ConfigFetchTask implements Runnable {

    /**
     * Selects the branch in run: 0 fetch, 1 string, 2 long, 3 int, 4 double, and any other value
     * boolean.
     */
    public final int kind;

    public AtomicReference resultHolder;

    public ConfigFetchOwner owner;

    /**
     * Leaves owner and resultHolder null, so both must be assigned before run, because every
     * branch dereferences them.
     */
    public ConfigFetchTask() {
        this.kind = 0;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ConfigFetchOwner fetchOwner = this.owner;
                // The bundle read from storage travels with the request into the ClientTask.
                Bundle bundle = fetchOwner.getStorage().bundleEntry.getBundle();
                ConfigClient client = LogFormatter.getClient((AppContext) fetchOwner.app);
                zzo request = client.buildRequest(false);
                client.enqueue(new ClientTask(client, this.resultHolder, request, bundle, 11));
                return;
            case 1:
                // Holding the holder's lock is required for notify, which otherwise throws
                // IllegalMonitorStateException.
                synchronized (this.resultHolder) {
                    try {
                        AtomicReference holder = this.resultHolder;
                        AppContext app = (AppContext) this.owner.app;
                        AppConfigReader config = app.config;
                        String appId = app.getIdentity().getAppId();
                        holder.set(config.getString(appId, ConfigKeys.STRING_FLAG));
                    } finally {
                        this.resultHolder.notify();
                    }
                }
                return;
            case 2:
                synchronized (this.resultHolder) {
                    try {
                        AtomicReference holder = this.resultHolder;
                        AppContext app = (AppContext) this.owner.app;
                        AppConfigReader config = app.config;
                        String appId = app.getIdentity().getAppId();
                        holder.set(config.getLong(appId, ConfigKeys.LONG_FLAG));
                    } finally {
                        this.resultHolder.notify();
                    }
                }
                return;
            case 3:
                synchronized (this.resultHolder) {
                    try {
                        AtomicReference holder = this.resultHolder;
                        AppContext app = (AppContext) this.owner.app;
                        holder.set(app.config.getInt(app.getIdentity().getAppId(), ConfigKeys.INT_FLAG));
                    } finally {
                        this.resultHolder.notify();
                    }
                }
                return;
            case 4:
                synchronized (this.resultHolder) {
                    try {
                        AtomicReference holder = this.resultHolder;
                        AppContext app = (AppContext) this.owner.app;
                        holder.set(app.config.getDouble(app.getIdentity().getAppId(), ConfigKeys.DOUBLE_FLAG));
                    } finally {
                        this.resultHolder.notify();
                    }
                }
                return;
            default:
                // Any kind outside 0 to 4, such as 7, reads the boolean flag.
                synchronized (this.resultHolder) {
                    try {
                        AtomicReference holder = this.resultHolder;
                        AppContext app = (AppContext) this.owner.app;
                        holder.set(app.config.getBoolean(app.getIdentity().getAppId(), ConfigKeys.BOOLEAN_FLAG));
                    } finally {
                        this.resultHolder.notify();
                    }
                }
                return;
        }
    }

    /**
     * The holder passed here must be the same object other threads wait on, or the notify never
     * reaches them.
     */
    public ConfigFetchTask(ConfigFetchOwner owner, AtomicReference resultHolder, int kind) {
        this.kind = kind;
        this.resultHolder = resultHolder;
        this.owner = owner;
    }
}
