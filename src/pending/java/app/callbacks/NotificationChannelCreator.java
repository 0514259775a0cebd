/*
 * Builds and registers an Android notification channel when called, returning null in every case.
 * The call gets the system NotificationManager, creates the channel through ChannelFactory from
 * the stored id and name, and sets the description. StateChangeListenerAdapter runs before and
 * after the channel is built, then the channel is registered. Finally a message naming the channel
 * is passed to the CleverTap instance.
 */
package app.callbacks;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import java.util.concurrent.Callable;

public final class NotificationChannelCreator implements Callable {
    public final Context context;
    public final String channelId;
    public final String channelName;
    public final String channelDescription;
    public final com.clevertap.android.sdk.a_2 cleverTapInstance;

    public NotificationChannelCreator(Context context, String channelId, String channelName, String channelDescription, com.clevertap.android.sdk.a_2 cleverTapInstance) {
        this.context = context;
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelDescription = channelDescription;
        this.cleverTapInstance = cleverTapInstance;
    }

    @Override
    public final Object call() {
        NotificationManager mgr =
                (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);

        // If the notification service is unavailable, nothing is created and the call still
        // returns null.
        if (mgr != null) {
            StateChangeListenerAdapter.beforeChannelCreate();
            String id = this.channelId;
            String name = this.channelName;
            NotificationChannel notificationChannel = notifications.ChannelFactory.create(id, name);
            notificationChannel.setDescription(this.channelDescription);
            // The after-hook runs before createNotificationChannel, so anything it sets on the
            // channel is part of what gets registered.
            StateChangeListenerAdapter.afterChannelCreate(notificationChannel);
            mgr.createNotificationChannel(notificationChannel);
            com.clevertap.android.sdk.a_2 cleverTap = this.cleverTapInstance;
            cleverTap.g().s(
                    cleverTap.e(),
                    "Notification channel " + name.toString() + " has been created");
        }
        // The Callable's result carries no value; callers learn only that the call finished or
        // threw.
        return null;
    }
}
