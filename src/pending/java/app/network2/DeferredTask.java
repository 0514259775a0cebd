/*
 * A Runnable whose run method picks its work from the kind value, casting target and payload to
 * the types that branch expects. Kind 0 passes the payload string and delayMillis to the target
 * Tracker's event log. Kind 1 waits until a given time and then runs the payload Runnable. Kind 2
 * hands a Bundle to a ConfigFetchOwner. Any other kind drives an ExposureUpdateTask and posts
 * follow-up work to a ConfigClient.
 */
package app.network2;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import app.logging.LogFormatter;
import app.measurement.ActivityContext;
import app.measurement.AppContext;
import app.measurement.ConfigClient;
import app.measurement.ConfigFetchOwner;
import app.measurement.ExposureUpdateTask;
import app.support.CountryJsonParser;

/**
 * A [Runnable] whose work is chosen by [kind], acting on [target] and [payload] with a time value [delayMillis].
 */
public final class DeferredTask implements Runnable {

    public final int kind;
    public Object target;
    public Object payload;
    /**
     * For kind 1 this is compared with System.currentTimeMillis, so it is an absolute time in
     * milliseconds rather than a duration. The other kinds pass it on unchanged.
     */
    public long delayMillis;

    public DeferredTask(Runnable payload, io.reactivex.rxjava3.internal.schedulers.q_2 target, long delayMillis) {
        super();
        this.kind = 1;
        this.payload = payload;
        this.target = target;
        this.delayMillis = delayMillis;
    }

    /**
     * Sets kind 2 and leaves target, payload and delayMillis unset. They must be assigned before
     * run, because that branch casts and dereferences payload.
     */
    public DeferredTask() {
        this.kind = 2;
    }

    public DeferredTask(Object target, Object payload, long delayMillis, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                Tracker tracker = (Tracker) this.target;
                tracker.mEventLog.a((String) this.payload, this.delayMillis);
                tracker.mEventLog.b(tracker.toString());
                return;
            }
            case 1:
                // The target's e flag is checked both before and after the wait, so the payload is
                // skipped if the flag becomes set while sleeping.
                if (!((io.reactivex.rxjava3.internal.schedulers.q_2) this.target).e) {
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    // Converting milliseconds to milliseconds leaves the value unchanged. For
                    // example, if delayMillis is 500 above now, the thread sleeps 500 ms; if
                    // delayMillis is at or below now, the payload runs at once.
                    long now = unit.convert(System.currentTimeMillis(), unit);
                    long executeTime = this.delayMillis;
                    if (executeTime > now) {
                        try {
                            Thread.sleep(executeTime - now);
                        } catch (InterruptedException exception) {
                            // Restores the interrupt flag, hands the exception to
                            // CountryJsonParser.I and returns without running the payload.
                            Thread.currentThread().interrupt();
                            CountryJsonParser.I(exception);
                            return;
                        }
                    }
                    if (!((io.reactivex.rxjava3.internal.schedulers.q_2) this.target).e) {
                        ((Runnable) this.payload).run();
                    }
                }
                return;
            case 2: {
                ConfigFetchOwner owner = (ConfigFetchOwner) this.payload;
                // Calls S with the Bundle, 0 and delayMillis only when the string from k().R() is
                // null or empty. Otherwise it just logs the message below.
                if (TextUtils.isEmpty(((AppContext) owner.c).k().R())) {
                    owner.S((Bundle) this.target, 0, this.delayMillis);
                } else {
                    owner.e().v.d("Using developer consent only; google app id found");
                }
                return;
            }
            default: {
                ExposureUpdateTask task = (ExposureUpdateTask) this.target;
                task.V((ActivityContext) this.payload, false, this.delayMillis);
                // Clears task.k after V has run with the payload and false, and before the
                // ConfigClient is given new work.
                task.k = null;
                ConfigClient configClient = LogFormatter.k((AppContext) task.c);
                configClient.R(new io.reactivex.rxjava3.internal.schedulers.p_2(16, configClient, null));
                return;
            }
        }
    }
}
