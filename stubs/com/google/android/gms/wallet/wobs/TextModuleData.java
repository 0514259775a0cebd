// Stand-in for Google Pay's wallet objects (play-services-wallet), which no registry serves. Google
// Pay is not available here: these only carry the fields the app's code fills.
// TextModuleData: a header and a body.
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

public class TextModuleData implements Parcelable {
    public String a;
    public String c;

    public TextModuleData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Nothing is written: with no Google Pay, these are never sent between processes. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<TextModuleData> CREATOR = new Creator<TextModuleData>() {
        @Override
        public TextModuleData createFromParcel(Parcel in) {
            return new TextModuleData();
        }

        @Override
        public TextModuleData[] newArray(int size) {
            return new TextModuleData[size];
        }
    };
}
