// Stand-in for Google Pay's wallet objects (play-services-wallet), which no registry serves. Google
// Pay is not available here: these only carry the fields the app's code fills.
// TimeInterval: a start and an end time in milliseconds.
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeInterval implements Parcelable {
    public long a;
    public long c;

    public TimeInterval() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Nothing is written: with no Google Pay, these are never sent between processes. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<TimeInterval> CREATOR = new Creator<TimeInterval>() {
        @Override
        public TimeInterval createFromParcel(Parcel in) {
            return new TimeInterval();
        }

        @Override
        public TimeInterval[] newArray(int size) {
            return new TimeInterval[size];
        }
    };
}
