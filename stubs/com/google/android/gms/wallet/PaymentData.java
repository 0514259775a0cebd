// Stand-in for Google Pay (play-services-wallet), which no registry serves. Google Pay is not
// available here: nothing builds or returns a payment, and these classes only carry the fields
// the app's code fills.
// PaymentData: the result of a payment request; never produced here, since nothing is paid.
package com.google.android.gms.wallet;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.identity.intents.model.UserAddress;

public class PaymentData implements Parcelable {
    public String a;
    public CardInfo c;
    public UserAddress d;
    public PaymentMethodToken e;
    public String i;
    public Bundle k;
    public String n;
    public Bundle p;

    public PaymentData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Nothing is written: with no Google Pay, these are never sent between processes. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<PaymentData> CREATOR = new Creator<PaymentData>() {
        @Override
        public PaymentData createFromParcel(Parcel in) {
            return new PaymentData();
        }

        @Override
        public PaymentData[] newArray(int size) {
            return new PaymentData[size];
        }
    };
}
