// Stand-in for Google Pay (play-services-wallet), which no registry serves. Google Pay is not
// available here: nothing builds or returns a payment, and these classes only carry the fields
// the app's code fills.
// PaymentDataRequest: a payment request.
package com.google.android.gms.wallet;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class PaymentDataRequest implements Parcelable {
    public boolean a;
    public boolean c;
    public CardRequirements d;
    public boolean e;
    public ShippingAddressRequirements i;
    public ArrayList<Integer> k;
    public PaymentMethodTokenizationParameters n;
    public TransactionInfo p;
    public boolean q;
    public String r;
    public byte[] t;
    public Bundle v;

    /** The int only picks this constructor; it carries no value. */
    public PaymentDataRequest(int unused) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Nothing is written: with no Google Pay, these are never sent between processes. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<PaymentDataRequest> CREATOR = new Creator<PaymentDataRequest>() {
        @Override
        public PaymentDataRequest createFromParcel(Parcel in) {
            return new PaymentDataRequest(0);
        }

        @Override
        public PaymentDataRequest[] newArray(int size) {
            return new PaymentDataRequest[size];
        }
    };
}
