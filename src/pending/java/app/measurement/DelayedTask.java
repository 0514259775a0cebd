/*
 * Base for work posted to the main looper after a delay, with subclasses supplying execute.
 * schedule first removes any pending post of this instance's runnable, then records the wall-clock
 * time and posts again, logging an error when the post is refused. All instances share one lazily
 * created handler.
 */
package app.measurement;

import android.os.Handler;

import common.Checks;
import handlers.MainHandler;
import io.reactivex.rxjava3.internal.schedulers.p_2;

public abstract class DelayedTask {
    public final ServiceProvider context;
    public final p_2 runnable;
    public volatile long lastRunTime;
    public static volatile MainHandler handler;

    public DelayedTask(ServiceProvider serviceProvider) {
        Checks.checkNotNull(serviceProvider);
        context = serviceProvider;
        this.runnable = new p_2(6, this, serviceProvider);
    }

    public abstract void execute();

    /**
     * Zeroing lastRunTime marks nothing as pending. removeCallbacks drops only this instance's
     * runnable.
     */
    public final void cancel() {
        lastRunTime = 0L;
        getHandler().removeCallbacks(runnable);
    }

    /**
     * Because this always cancels first, two calls leave a single post. A negative delay only
     * cancels.
     */
    public final void schedule(long j) {
        cancel();
        if (j >= 0) {
            ServiceProvider serviceProvider = context;
            serviceProvider.getClock().getClass();
            lastRunTime = System.currentTimeMillis();
            if (!getHandler().postDelayed(runnable, j)) {
                serviceProvider.getLogger().errorLog.logError(j, "Failed to schedule delayed post. time");
            }
        }
    }

    /**
     * The volatile static and the class lock make sure only one handler is created, even when
     * first calls from several threads race.
     */
    public final Handler getHandler() {
        MainHandler current;
        if (handler != null) {
            return handler;
        }
        synchronized (DelayedTask.class) {
            if (handler == null) {
                handler = new MainHandler(context.getContext().getMainLooper(), 3);
            }
            current = handler;
        }
        return current;
    }

}
