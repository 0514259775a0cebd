// Stand-in for Google Pay (play-services-wallet), which no registry serves. Google Pay is not
// available here: nothing builds or returns a payment, and these classes only carry the fields
// the app's code fills.
// CardRequirements: the card networks and options a payment request allows.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class CardRequirements implements Parcelable {
    public ArrayList<Integer> a;
    public boolean c;
    public boolean d;
    public int e;

    public CardRequirements() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Nothing is written: with no Google Pay, these are never sent between processes. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<CardRequirements> CREATOR = new Creator<CardRequirements>() {
        @Override
        public CardRequirements createFromParcel(Parcel in) {
            return new CardRequirements();
        }

        @Override
        public CardRequirements[] newArray(int size) {
            return new CardRequirements[size];
        }
    };
}
