// Stand-in for Google Pay (play-services-wallet), which no registry serves. Google Pay is not
// available here: nothing builds or returns a payment, and these classes only carry the fields
// the app's code fills.
// IsReadyToPayRequest: an is-ready-to-pay request: allowed networks, payment methods and options.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class IsReadyToPayRequest implements Parcelable {
    public ArrayList<Integer> a;
    public String c;
    public String d;
    public ArrayList<Integer> e;
    public boolean i;
    public String k;

    public IsReadyToPayRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Nothing is written: with no Google Pay, these are never sent between processes. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<IsReadyToPayRequest> CREATOR = new Creator<IsReadyToPayRequest>() {
        @Override
        public IsReadyToPayRequest createFromParcel(Parcel in) {
            return new IsReadyToPayRequest();
        }

        @Override
        public IsReadyToPayRequest[] newArray(int size) {
            return new IsReadyToPayRequest[size];
        }
    };
}
