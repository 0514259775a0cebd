// Stand-in for Google Pay (play-services-wallet), which no registry serves. Google Pay is not
// available here: nothing builds or returns a payment, and these classes only carry the fields
// the app's code fills.
// FullWallet: a full wallet: ids, addresses, instruments and payment token.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.identity.intents.model.UserAddress;

public class FullWallet implements Parcelable {
    public String a;
    public String c;
    public zzaj d;
    public String e;
    public zza i;
    public zza k;
    public String[] n;
    public UserAddress p;
    public UserAddress q;
    public InstrumentInfo[] r;
    public PaymentMethodToken t;

    public FullWallet() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Nothing is written: with no Google Pay, these are never sent between processes. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<FullWallet> CREATOR = new Creator<FullWallet>() {
        @Override
        public FullWallet createFromParcel(Parcel in) {
            return new FullWallet();
        }

        @Override
        public FullWallet[] newArray(int size) {
            return new FullWallet[size];
        }
    };
}
