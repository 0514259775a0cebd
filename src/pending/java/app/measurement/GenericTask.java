/*
 * Runnable whose Object fields are cast to different types depending on kind, so callers must pass
 * arguments of the types each kind expects, or run throws ClassCastException. Kind 0 updates the
 * a0 and Z values on the target ServiceContext's measurement. Kind 1 forwards the fields to
 * ConfigFetchOwner.onItem. Any other kind builds a screen_view bundle and passes it, with two
 * ActivityContexts, to ExposureUpdateTask.sendScreenView.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.b_2;

public final class GenericTask implements Runnable {
    public final int kind;
    public final Object stringValue;
    public final Object otherString;
    public final Object extra;
    public final long timestamp;
    public final Object target;

    public GenericTask(Object target, Object stringValue, Object otherString, Object extra, long timestamp, int kind) {
        this.kind = kind;
        this.stringValue = stringValue;
        this.otherString = otherString;
        this.extra = extra;
        this.timestamp = timestamp;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                String other = (String) this.otherString;
                ServiceContext serviceContext = (ServiceContext) this.target;
                String value = (String) this.stringValue;
                // With no value, a0 is set to other and Z is cleared only if a0 was null or
                // already equal to other. If a0 differs, both are left unchanged.
                if (value == null) {
                    b_2 measurement = serviceContext.measurement;
                    measurement.zzl().runPending();
                    String current = measurement.a0;
                    if (current == null || current.equals(other)) {
                        measurement.a0 = other;
                        measurement.Z = null;
                    }
                } else {
                    // extra is passed first, then value and timestamp. In this branch a0 and Z are
                    // replaced whatever a0 held.
                    ActivityContext activityContext = new ActivityContext((String) this.extra, value, this.timestamp);
                    b_2 measurement = serviceContext.measurement;
                    measurement.zzl().runPending();
                    String current = measurement.a0;
                    if (current != null) {
                        current.equals(other);
                    }
                    measurement.a0 = other;
                    measurement.Z = activityContext;
                }
                return;
            }
            case 1: {
                ConfigFetchOwner base = (ConfigFetchOwner) this.target;
                // The arguments go in a different order from the fields: timestamp, extra,
                // stringValue, otherString.
                base.onItem(this.timestamp, this.extra, (String) this.stringValue, (String) this.otherString);
                return;
            }
            default: {
                // In this kind stringValue carries the Bundle. Its screen_name and screen_class
                // keys are removed from that same object, which the caller also holds, before the
                // event bundle is built.
                Bundle bundle = (Bundle) this.stringValue;
                bundle.remove("screen_name");
                bundle.remove("screen_class");
                ExposureUpdateTask task = (ExposureUpdateTask) this.target;
                Bundle screenBundle = task.getEventUtils().buildEventBundle("screen_view", bundle, null, false);
                // otherString and extra are cast to ActivityContext here and passed in that order.
                task.sendScreenView((ActivityContext) this.otherString, (ActivityContext) this.extra, this.timestamp, true, screenBundle);
                return;
            }
        }
    }
}
