// Stand-in for Google Pay's wallet objects (play-services-wallet), which no registry serves. Google
// Pay is not available here: these only carry the fields the app's code fills.
// LoyaltyPoints: a points label, balance and validity.
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

public class LoyaltyPoints implements Parcelable {
    public String a;
    public LoyaltyPointsBalance c;
    public TimeInterval d;

    public LoyaltyPoints() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Nothing is written: with no Google Pay, these are never sent between processes. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<LoyaltyPoints> CREATOR = new Creator<LoyaltyPoints>() {
        @Override
        public LoyaltyPoints createFromParcel(Parcel in) {
            return new LoyaltyPoints();
        }

        @Override
        public LoyaltyPoints[] newArray(int size) {
            return new LoyaltyPoints[size];
        }
    };
}
