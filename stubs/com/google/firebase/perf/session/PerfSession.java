// Stand-in for Firebase Performance's session, which no registry serves: an id and the time it
// was created, kept locally.
package com.google.firebase.perf.session;

import android.os.Parcel;
import android.os.Parcelable;

public class PerfSession implements Parcelable {
    private final String sessionId;
    private final long creationMicros;

    public PerfSession(Parcel in) {
        sessionId = in.readString();
        creationMicros = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(sessionId);
        out.writeLong(creationMicros);
    }

    public static final Creator<PerfSession> CREATOR = new Creator<PerfSession>() {
        @Override
        public PerfSession createFromParcel(Parcel in) {
            return new PerfSession(in);
        }

        @Override
        public PerfSession[] newArray(int size) {
            return new PerfSession[size];
        }
    };
}
