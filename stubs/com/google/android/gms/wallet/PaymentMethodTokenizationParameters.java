// Stand-in for Google Pay (play-services-wallet), which no registry serves. Google Pay is not
// available here: nothing builds or returns a payment, and these classes only carry the fields
// the app's code fills.
// PaymentMethodTokenizationParameters: how a payment method is tokenized: type and parameters.
package com.google.android.gms.wallet;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class PaymentMethodTokenizationParameters implements Parcelable {
    public int a;
    public Bundle c;

    public PaymentMethodTokenizationParameters(int a, Bundle c) {
        this.a = a;
        this.c = c;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Nothing is written: with no Google Pay, these are never sent between processes. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<PaymentMethodTokenizationParameters> CREATOR = new Creator<PaymentMethodTokenizationParameters>() {
        @Override
        public PaymentMethodTokenizationParameters createFromParcel(Parcel in) {
            return new PaymentMethodTokenizationParameters(0, null);
        }

        @Override
        public PaymentMethodTokenizationParameters[] newArray(int size) {
            return new PaymentMethodTokenizationParameters[size];
        }
    };
}
