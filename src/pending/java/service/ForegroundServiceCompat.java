package service;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;
import androidx.work.s_2;

import io.sentry.android.core.SentryLogcatAdapter;
/**
 * Helpers that call {@link android.app.Service#startForeground(int, Notification, int)}
 * on a {@link SystemForegroundService}.
 */
public abstract class ForegroundServiceCompat {

    /**
     * The three-argument startForeground exists only from API 29. Any refusal propagates to the
     * caller.
     */
    public static void startForegroundWithType(
            SystemForegroundService service,
            int notificationId,
            Notification notification,
            int foregroundServiceType) {
        service.startForeground(notificationId, notification, foregroundServiceType);
    }

    /**
     * Like {@link #startForegroundWithType}, but logs a warning instead of throwing
     * when the system refuses to start the service in the foreground.
     */
    public static void startForegroundSafely(
            SystemForegroundService service,
            int notificationId,
            Notification notification,
            int foregroundServiceType) {
        try {
            // Both refusals below are swallowed, so the caller continues without the service in
            // the foreground.
            service.startForeground(notificationId, notification, foregroundServiceType);
        } catch (ForegroundServiceStartNotAllowedException e) {
            s_2 logger = s_2.e();
            String tag = SystemForegroundService.i;
            // 5 is the warning log level
            if (logger.a <= 5) {
                SentryLogcatAdapter.w(tag, "Unable to start foreground service", e);
            }
        } catch (SecurityException e) {
            // A SecurityException, such as a missing foreground-service permission, gets the same
            // warning-level handling.
            s_2 logger = s_2.e();
            String tag = SystemForegroundService.i;
            if (logger.a <= 5) {
                SentryLogcatAdapter.w(tag, "Unable to start foreground service", e);
            }
        }
    }
}
