// Stand-in for Google Pay (play-services-wallet), which no registry serves. Google Pay is not
// available here: nothing builds or returns a payment, and these classes only carry the fields
// the app's code fills.
// zzau: zzau is Google's own shrunk name; it holds a string and a bundle.
package com.google.android.gms.wallet;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class zzau implements Parcelable {
    public String a;
    public Bundle c;

    public zzau() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Nothing is written: with no Google Pay, these are never sent between processes. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<zzau> CREATOR = new Creator<zzau>() {
        @Override
        public zzau createFromParcel(Parcel in) {
            return new zzau();
        }

        @Override
        public zzau[] newArray(int size) {
            return new zzau[size];
        }
    };
}
