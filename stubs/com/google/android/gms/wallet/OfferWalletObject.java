// Stand-in for Google Pay (play-services-wallet), which no registry serves. Google Pay is not
// available here: nothing builds or returns a payment, and these classes only carry the fields
// the app's code fills.
// OfferWalletObject: an offer wallet object.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.wallet.wobs.CommonWalletObject;

public class OfferWalletObject implements Parcelable {
    public int a;
    public String c;
    public String d;
    public CommonWalletObject e;

    public OfferWalletObject(int a, String c, String d, CommonWalletObject e) {
        this.a = a;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Nothing is written: with no Google Pay, these are never sent between processes. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<OfferWalletObject> CREATOR = new Creator<OfferWalletObject>() {
        @Override
        public OfferWalletObject createFromParcel(Parcel in) {
            return new OfferWalletObject(0, null, null, null);
        }

        @Override
        public OfferWalletObject[] newArray(int size) {
            return new OfferWalletObject[size];
        }
    };
}
