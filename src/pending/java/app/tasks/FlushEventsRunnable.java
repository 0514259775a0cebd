/*
 * Hands a CleverTapMain instance's event-queue flushes to its asynchronous path, with the mode
 * fixed at construction choosing which event groups are flushed. Nothing is flushed until run is
 * called.
 */
package app.tasks;

import app.callbacks.CleverTapMain;
import com.clevertap.android.sdk.Logger;

import android.content.Context;

import com.clevertap.android.sdk.events.EventGroup;

/**
 * Mode 0 flushes REGULAR and then PUSH_NOTIFICATION_VIEWED. Any other mode logs a line and flushes
 * only PUSH_NOTIFICATION_VIEWED.
 */
public final class FlushEventsRunnable implements Runnable {
    /**
     * Only 0 gets its own case; any other value, negatives included, takes the push-only path.
     */
    public final int mode;
    public final CleverTapMain instance;
    /**
     * Passed unchanged to every flush call.
     */
    public final Context context;

    public FlushEventsRunnable(CleverTapMain cleverTapMain, Context context, int mode) {
        this.mode = mode;
        this.instance = cleverTapMain;
        this.context = context;
    }


    @Override
    public final void run() {
        switch (mode) {
            case 0:
                CleverTapMain cleverTap = instance;
                // REGULAR is queued before PUSH_NOTIFICATION_VIEWED.
                cleverTap.flushQueueAsync(context, EventGroup.REGULAR);
                cleverTap.flushQueueAsync(context, EventGroup.PUSH_NOTIFICATION_VIEWED);
                return;
            // Every mode other than 0 takes this branch.
            default:
                // Reuses the local declared under case 0: switch cases share one scope, so it is
                // only assigned here.
                cleverTap = instance;
                Logger logger = cleverTap.config.g();
                String str = cleverTap.config.a;
                logger.log(str,
                        "Pushing Notification Viewed event onto queue flush async");
                cleverTap.flushQueueAsync(context, EventGroup.PUSH_NOTIFICATION_VIEWED);
        }
    }
}
