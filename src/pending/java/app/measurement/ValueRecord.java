/*
 * Immutable record of a start time, an end time, an enabled flag and a config object, all set once
 * by the constructor.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.a1_2;

public final class ValueRecord {
    public final long startTime;
    public final long endTime;
    public final boolean enabled;
    public final a1_2 config;

    public ValueRecord(long j, long j2, boolean z, a1_2 valueConfig) {
        this.startTime = j;
        this.endTime = j2;
        this.enabled = z;
        this.config = valueConfig;
    }
}
