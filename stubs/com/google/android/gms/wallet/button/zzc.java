// Stand-in for Google Pay's button (play-services-wallet), which no registry serves. Google Pay is
// not available here: this only carries the fields the app's code fills.
// zzc: zzc is Google's own shrunk name; it holds a button's settings.
package com.google.android.gms.wallet.button;

import android.os.Parcel;
import android.os.Parcelable;

public class zzc implements Parcelable {
    public String a;
    public int c;
    public boolean d;
    public String e;
    public String i;
    public String k;
    public String n;
    public String p;
    public String q;

    public zzc() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Nothing is written: with no Google Pay, these are never sent between processes. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<zzc> CREATOR = new Creator<zzc>() {
        @Override
        public zzc createFromParcel(Parcel in) {
            return new zzc();
        }

        @Override
        public zzc[] newArray(int size) {
            return new zzc[size];
        }
    };
}
