/*
 * Runs one of seven small jobs picked by mode, with target, first, second and third cast to
 * different types in each case. Mode 0 forwards a JSON array to method k of the instance's
 * manager. Mode 1 calls d on each scheduler with a work spec id, then g_2.b. Mode 2 dispatches an
 * event by source index, and mode 3 writes metadata parts under one key. Mode 4 sets a window
 * callback when a decor view exists, and mode 5 draws a view onto a canvas while releasing a
 * latch. Any other mode schedules a transport event through a registered backend and reports the
 * outcome through a callback.
 */
package app.tasks;

import app.backends.Backend;
import app.callbacks.CleverTapMain;
import app.delivery.DefaultBackend;
import app.events.EventData;
import app.events.EventDispatcher;
import app.events.EventInfo;
import app.events.EventSource;
import app.jobs.CriticalTask;
import app.metadata.MetadataHolder;
import app.persistence.GuardedEventStore;
import app.results.ScheduleCallback;
import app.scheduling.EventScheduler;
import app.storage.MetadataStore;
import app.sync.SynchronizationGuard;
import app.transport.TransportEvent;
import app.transport.TransportTarget;
import app.work.WorkId;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.Window;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.g_2;

import com.clevertap.android.sdk.events.EventGroup;
import com.clevertap.android.sdk.network.j_2;

import io.sentry.J_2;
import io.sentry.SentryLevel;
import io.sentry.android.core.B_2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import org.json.JSONArray;

public final class MultiTaskRunnable implements Runnable {
    /**
     * run() handles values 0 to 5 explicitly; any other value falls through to transport
     * scheduling.
     */
    public final int mode;
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiTaskRunnable(Object target, Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Mode 0 passes null and false as the last two arguments of k.
            case 0: {
                ((j_2) ((CleverTapMain) this.target).manager)
                        .k((Context) this.first, (EventGroup) this.second, (JSONArray) this.third, null, false);
                return;
            }
            case 1: {
                List schedulers = (List) this.target;
                // Every scheduler gets the spec id before g_2.b receives the configuration, the
                // database and the same list.
                for (androidx.work.impl.e_2 scheduler : (List<androidx.work.impl.e_2>) schedulers) {
                    scheduler.d(((WorkId) this.first).specId);
                }
                g_2.b((androidx.work.a_2) this.second, (WorkDatabase) this.third, schedulers);
                return;
            }
            case 2: {
                // The source's index, the event info and the data reach the dispatcher in that
                // order.
                int index = ((EventSource) this.target).index;
                EventData data = (EventData) this.third;
                ((EventDispatcher) this.first).dispatch(index, (EventInfo) this.second, data);
                return;
            }
            case 3: {
                MetadataHolder holder = (MetadataHolder) this.target;
                String reference = (String) ((AtomicMarkableReference) holder.reference).getReference();
                String key = (String) this.first;
                MetadataStore store = (MetadataStore) holder.store;
                // Each part is written under the same key only when present: the referenced string
                // when non-null, the map when non-empty (with false), the list when non-empty. For
                // example, a null reference, one map entry and an empty list write only the map.
                if (reference != null) {
                    store.writeValue(key, (String) ((AtomicMarkableReference) holder.reference).getReference());
                }
                Map values = (Map) this.second;
                if (!values.isEmpty()) {
                    store.writeMap(key, values, false);
                }
                List entries = (List) this.third;
                if (!entries.isEmpty()) {
                    store.writeList(key, entries);
                }
                return;
            }
            case 4: {
                Window window = (Window) this.target;
                // peekDecorView() returns null while the window has no decor view; in that case
                // neither the callback nor the a_2.a call happens.
                View view = window.peekDecorView();
                if (view != null) {
                    window.setCallback((Window.Callback) this.first);
                    com.google.firebase.perf.util.a_2.a(view, (io.sentry.android.core.d_2) this.second, (B_2) this.third);
                }
                return;
            }
            case 5: {
                View view = (View) this.target;
                Canvas canvas = (Canvas) this.first;
                J_2 logger = (J_2) this.second;
                CountDownLatch latch = (CountDownLatch) this.third;
                // The latch is counted down in finally, so a thread waiting on it is released
                // whether draw succeeds or throws. Draw failures are logged at ERROR and not
                // rethrown.
                try {
                    view.draw(canvas);
                } catch (Throwable t) {
                    logger.f(SentryLevel.ERROR, "Taking screenshot failed (view.draw).", t);
                } finally {
                    latch.countDown();
                }
                return;
            }
            default: {
                TransportTarget transportTarget = (TransportTarget) this.first;
                String backendName = transportTarget.backendName;
                ScheduleCallback callback = (ScheduleCallback) this.second;
                TransportEvent event = (TransportEvent) this.third;
                EventScheduler scheduler = (EventScheduler) this.target;
                Logger logger = EventScheduler.LOGGER;
                try {
                    Backend backend = scheduler.registry.get(backendName);
                    // An unregistered backend name is logged as a warning and reported to the
                    // callback as an IllegalArgumentException, and nothing is stored.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        callback.onSchedule(new IllegalArgumentException(message));
                    } else {
                        // The backend decorates the event first. The decorated event is then
                        // stored inside the guard's critical section through a CriticalTask with
                        // argument 11, and the callback gets null only after that section returns.
                        TransportEvent decorated = ((DefaultBackend) backend).decorate(event);
                        SynchronizationGuard guard = scheduler.guard;
                        CriticalTask task = new CriticalTask(scheduler, transportTarget, decorated, 11);
                        ((GuardedEventStore) guard).runCriticalSection(task);
                        callback.onSchedule(null);
                    }
                } catch (Exception e) {
                    // Any Exception here, such as a failed cast or a store error, is logged and
                    // handed to the callback, so such failures reach the caller through the
                    // callback instead of escaping run().
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.onSchedule(e);
                }
                return;
            }
        }
    }
}
