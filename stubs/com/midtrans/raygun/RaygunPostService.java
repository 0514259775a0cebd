// Stand-in for the crash reporter bundled in the Midtrans payment SDK, which no registry serves:
// the service that would post crash reports. Here it posts nothing and stops once no reports are
// waiting. a is the shrunk name of the count of waiting reports, d of the lock the reporter takes.
package com.midtrans.raygun;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class RaygunPostService extends Service {
    public static final Object d = new Object();

    public int a;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (a <= 0) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
