/*
 * Runs one of two delayed jobs, chosen by which constructor built the object. The first
 * constructor sets mode 0: run() only hands a new CatalogData task to a background executor. The
 * second sets mode 1: run() runs a store task in a guarded critical section, checks connectivity,
 * then either uploads at once or passes the work to the guarded store. If the guard fails, the
 * upload is rescheduled with a higher attempt count. The caller's callback always runs last.
 */
package app.tasks;

import app.signin.TaskFailureListener;
import app.callbacks.CleverTapMain;
import app.executors.TaskExecutors;
import app.metadata.MetadataHolder;
import app.persistence.GuardedEventStore;
import app.persistence.TransportEventStore;
import app.sync.SynchronizationGuard;
import app.transport.TransportTarget;
import app.upload.Uploader;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.C;

import j$.util.Objects;

import org.json.JSONObject;

public final class DelayedQueueRunnable implements Runnable {
    /**
     * Only the constructors set this, to 0 or 1; run() sends every non-zero value to the upload
     * path.
     */
    public final int mode;
    /**
     * The three Object fields change meaning with mode: context is a Context or a TransportTarget,
     * payload a JSONObject or the completion Runnable, and owner a CatalogData or an Uploader.
     */
    public final Object context;
    public final Object payload;
    public final Object owner;
    public final int attempt;

    public DelayedQueueRunnable(CatalogData catalogData, Context context, JSONObject json,
                                int attemptCount) {
        this.mode = 0;
        this.owner = catalogData;
        this.context = context;
        this.payload = json;
        this.attempt = attemptCount;
    }

    public DelayedQueueRunnable(Uploader uploader, TransportTarget transportContext,
                                int attemptNumber, Runnable callback) {
        this.mode = 1;
        this.owner = uploader;
        this.context = transportContext;
        this.attempt = attemptNumber;
        this.payload = callback;
    }


    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CatalogData catalogData = (CatalogData) this.owner;
                // Mode 0 does no queuing itself. It builds a fresh CatalogData from the same
                // owner, context, JSON and attempt count and submits it to the background executor
                // of the owner's config under the name queueEventWithDelay.
                MetadataHolder runner = TaskExecutors.forConfig(
                        ((CleverTapMain) (catalogData).cleverTap).config
                ).background();
                JSONObject json = (JSONObject) this.payload;
                int attemptCount = this.attempt;
                Context context = (Context) this.context;
                runner.submit("queueEventWithDelay",
                        new CatalogData(catalogData,
                                context, json, attemptCount));
                return;
            default:
                final Uploader eventHealthMonitor = (Uploader) this.owner;
                final TransportTarget transportContext = (TransportTarget) this.context;
                final int attemptNumber = this.attempt;


                // The callback in payload runs in the finally block. It fires once after the
                // upload, the offline handoff or the reschedule, and also when some other
                // exception escapes the try.
                try {
                    final TransportEventStore monitoringTool =
                            eventHealthMonitor.eventStore;
                    Objects.requireNonNull(monitoringTool);
                    // The TaskFailureListener is built from the uploader's store with the argument
                    // 15. It runs inside the guard's critical section before connectivity is
                    // checked, so it runs whether or not a network is present.
                    TaskFailureListener task2 =
                            new TaskFailureListener(monitoringTool, 15);
                    SynchronizationGuard taskExecutor = eventHealthMonitor.guard;

                    ((GuardedEventStore) taskExecutor).runCriticalSection(task2);

                    // Connectivity counts as present only when an active network exists and
                    // reports isConnected(). A null NetworkInfo, returned when no network is
                    // active, counts as offline.
                    ConnectivityManager manager = (ConnectivityManager) eventHealthMonitor.context.
                            getSystemService("connectivity");
                    NetworkInfo network = manager.getActiveNetworkInfo();
                    boolean connectivity = network != null &&
                            network.isConnected();

                    if (connectivity) {
                        eventHealthMonitor.upload(transportContext, attemptNumber);
                    } else {
                        // No network: hand the retry over to the guarded store
                        ((GuardedEventStore) taskExecutor).runCriticalSection(new C(
                                eventHealthMonitor, transportContext, attemptNumber));
                    }

                } catch (SynchronizationException e) {
                    // A SynchronizationException from either critical section or from the upload
                    // reschedules the same target with the attempt raised by one, for example
                    // attempt 2 becoming 3, and false as the last argument.
                    int i = 1 + attemptNumber;
                    eventHealthMonitor.scheduler.schedule(transportContext, i, false);
                } finally {
                    ((Runnable) this.payload).run();
                }
                return;
        }
    }
}
