/*
 * Defers a network send until run() executes: the constructor stores the instance, context, event
 * group, GUID and flag, and run() passes the last four, in that order, to method b of the
 * instance's manager.
 */
package app.tasks;

import app.callbacks.CleverTapMain;

import android.content.Context;

import com.clevertap.android.sdk.events.EventGroup;

public final class DelayedNetworkSend implements Runnable {
    public final CleverTapMain cleverTap;
    public final Context context;
    public final EventGroup group;
    public final String guid;
    public final boolean forceFlag;

    public DelayedNetworkSend(CleverTapMain cleverTap, Context context,
                              EventGroup group, String guid, boolean forceFlag) {
        this.cleverTap = cleverTap;
        this.context = context;
        this.group = group;
        this.guid = guid;
        this.forceFlag = forceFlag;
    }

    @Override
    public final void run() {
        // The cast is checked only when run() executes, so a manager of another type throws
        // ClassCastException at that point rather than at construction.
        com.clevertap.android.sdk.network.j_2 networkMgr = (com.clevertap.android.sdk.network.j_2) this.cleverTap.manager;
        String guid = this.guid;
        boolean forceFlag = this.forceFlag;
        networkMgr.b(context, group, guid, forceFlag);
    }
}
