// Stand-in for Google Pay (play-services-wallet), which no registry serves. Google Pay is not
// available here: nothing builds or returns a payment, and these classes only carry the fields
// the app's code fills.
// zzaj: zzaj is Google's own shrunk name; it holds two strings and two ints.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

public class zzaj implements Parcelable {
    public String a;
    public String c;
    public int d;
    public int e;

    public zzaj(String a, String c, int d, int e) {
        this.a = a;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Nothing is written: with no Google Pay, these are never sent between processes. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<zzaj> CREATOR = new Creator<zzaj>() {
        @Override
        public zzaj createFromParcel(Parcel in) {
            return new zzaj(null, null, 0, 0);
        }

        @Override
        public zzaj[] newArray(int size) {
            return new zzaj[size];
        }
    };
}
