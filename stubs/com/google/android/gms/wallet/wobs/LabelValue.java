// Stand-in for Google Pay's wallet objects (play-services-wallet), which no registry serves. Google
// Pay is not available here: these only carry the fields the app's code fills.
// LabelValue: a label and a value.
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

public class LabelValue implements Parcelable {
    public String a;
    public String c;

    public LabelValue() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Nothing is written: with no Google Pay, these are never sent between processes. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<LabelValue> CREATOR = new Creator<LabelValue>() {
        @Override
        public LabelValue createFromParcel(Parcel in) {
            return new LabelValue();
        }

        @Override
        public LabelValue[] newArray(int size) {
            return new LabelValue[size];
        }
    };
}
