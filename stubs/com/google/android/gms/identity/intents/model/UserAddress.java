// Stand-in for Google's UserAddress (play-services-identity), which no registry serves: a postal
// address with the fields the app's code fills.
package com.google.android.gms.identity.intents.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserAddress implements Parcelable {
    public String a;
    public String c;
    public String d;
    public String e;
    public String i;
    public String k;
    public String n;
    public String p;
    public String q;
    public String r;
    public String t;
    public String v;
    public boolean w;
    public String x;
    public String y;

    public UserAddress() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Nothing is written: with no Google Pay, these are never sent between processes. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<UserAddress> CREATOR = new Creator<UserAddress>() {
        @Override
        public UserAddress createFromParcel(Parcel in) {
            return new UserAddress();
        }

        @Override
        public UserAddress[] newArray(int size) {
            return new UserAddress[size];
        }
    };
}
