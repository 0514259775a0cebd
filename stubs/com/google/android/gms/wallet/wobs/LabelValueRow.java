// Stand-in for Google Pay's wallet objects (play-services-wallet), which no registry serves. Google
// Pay is not available here: these only carry the fields the app's code fills.
// LabelValueRow: a row of labels and values under a header and body.
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class LabelValueRow implements Parcelable {
    public String a;
    public String c;
    public ArrayList<LabelValue> d;

    public LabelValueRow(String a, String c, ArrayList<LabelValue> d) {
        this.a = a;
        this.c = c;
        this.d = d;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Nothing is written: with no Google Pay, these are never sent between processes. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<LabelValueRow> CREATOR = new Creator<LabelValueRow>() {
        @Override
        public LabelValueRow createFromParcel(Parcel in) {
            return new LabelValueRow(null, null, null);
        }

        @Override
        public LabelValueRow[] newArray(int size) {
            return new LabelValueRow[size];
        }
    };
}
