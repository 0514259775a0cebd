// Stand-in for Firebase Performance's Trace, which no registry serves: it records its name and
// its start and stop times locally and sends nothing anywhere.
package com.google.firebase.perf.metrics;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

public class Trace implements Parcelable {
    private final String name;
    private long startMillis = -1;
    private long stopMillis = -1;

    private Trace(String name) {
        this.name = name;
    }

    public Trace(Parcel in, boolean isDataOnly) {
        name = in.readString();
        startMillis = in.readLong();
        stopMillis = in.readLong();
    }

    public static Trace create(String name) {
        return new Trace(name);
    }

    public void start() {
        startMillis = SystemClock.elapsedRealtime();
        stopMillis = -1;
    }

    /** Stopping a trace that is not running changes nothing. */
    public void stop() {
        if (startMillis >= 0 && stopMillis < 0) {
            stopMillis = SystemClock.elapsedRealtime();
        }
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeLong(startMillis);
        out.writeLong(stopMillis);
    }

    public static final Creator<Trace> CREATOR = new Creator<Trace>() {
        @Override
        public Trace createFromParcel(Parcel in) {
            return new Trace(in, false);
        }

        @Override
        public Trace[] newArray(int size) {
            return new Trace[size];
        }
    };
}
