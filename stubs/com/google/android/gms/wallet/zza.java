// Stand-in for Google Pay (play-services-wallet), which no registry serves. Google Pay is not
// available here: nothing builds or returns a payment, and these classes only carry the fields
// the app's code fills.
// zza: zza is Google's own shrunk name; it holds an address as strings and a post-box flag.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

public class zza implements Parcelable {
    public String a;
    public String c;
    public String d;
    public String e;
    public String i;
    public String k;
    public String n;
    public String p;
    public String q;
    public boolean r;
    public String t;

    public zza() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Nothing is written: with no Google Pay, these are never sent between processes. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<zza> CREATOR = new Creator<zza>() {
        @Override
        public zza createFromParcel(Parcel in) {
            return new zza();
        }

        @Override
        public zza[] newArray(int size) {
            return new zza[size];
        }
    };
}
