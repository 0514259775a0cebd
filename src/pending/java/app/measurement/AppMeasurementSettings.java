/*
 * Collects the settings for one measurement instance, copying them from an optional zzdw config
 * and otherwise keeping the defaults.
 */
package app.measurement;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdw;

import common.Checks;

public final class AppMeasurementSettings {
    public String appId;
    public final Long installTimestamp;
    public String appInstanceId;
    public String appName;
    public long creationTimestamp;
    public boolean collectionEnabled = true;
    public zzdw remoteConfig;
    public final Context appContext;
    public Boolean dataCollectionDefault;
    public String appVersionLabel;

    public AppMeasurementSettings(Context context, zzdw config, Long timestamp) {
        Checks.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        Checks.checkNotNull(applicationContext);
        // The application context is kept instead of the passed one, so the object does not hold
        // on to a shorter-lived context.
        this.appContext = applicationContext;
        this.installTimestamp = timestamp;
        // Without a config, collectionEnabled stays true, creationTimestamp stays 0 and the other
        // copied fields stay null.
        if (config != null) {
            this.remoteConfig = config;
            this.appId = config.k;
            this.appInstanceId = config.i;
            this.appName = config.e;
            this.collectionEnabled = config.d;
            this.creationTimestamp = config.c;
            this.appVersionLabel = config.p;
            Bundle bundle = config.n;
            if (bundle != null) {
                // Left null when the bundle is absent; a bundle that lacks the key gives true.
                this.dataCollectionDefault = bundle.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
