// Stand-in for Firebase Performance's Counter, which no registry serves: a named count kept
// locally.
package com.google.firebase.perf.metrics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries a name and a count through a parcel, string first; nothing here changes the count.
 */
public class Counter implements Parcelable {
    private final String name;
    private long count;

    public Counter(Parcel in) {
        name = in.readString();
        count = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeLong(count);
    }

    public static final Creator<Counter> CREATOR = new Creator<Counter>() {
        @Override
        public Counter createFromParcel(Parcel in) {
            return new Counter(in);
        }

        @Override
        public Counter[] newArray(int size) {
            return new Counter[size];
        }
    };
}
