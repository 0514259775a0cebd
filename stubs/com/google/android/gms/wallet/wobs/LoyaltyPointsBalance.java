// Stand-in for Google Pay's wallet objects (play-services-wallet), which no registry serves. Google
// Pay is not available here: these only carry the fields the app's code fills.
// LoyaltyPointsBalance: a points balance as an int, string, double or money amount.
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

public class LoyaltyPointsBalance implements Parcelable {
    public int a;
    public String c;
    public double d;
    public String e;
    public long i;
    public int k;

    public LoyaltyPointsBalance() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Nothing is written: with no Google Pay, these are never sent between processes. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<LoyaltyPointsBalance> CREATOR = new Creator<LoyaltyPointsBalance>() {
        @Override
        public LoyaltyPointsBalance createFromParcel(Parcel in) {
            return new LoyaltyPointsBalance();
        }

        @Override
        public LoyaltyPointsBalance[] newArray(int size) {
            return new LoyaltyPointsBalance[size];
        }
    };
}
