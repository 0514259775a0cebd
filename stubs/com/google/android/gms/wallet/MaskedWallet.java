// Stand-in for Google Pay (play-services-wallet), which no registry serves. Google Pay is not
// available here: nothing builds or returns a payment, and these classes only carry the fields
// the app's code fills.
// MaskedWallet: a masked wallet: ids, addresses, wallet objects and instruments.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.identity.intents.model.UserAddress;

public class MaskedWallet implements Parcelable {
    public String a;
    public String c;
    public String[] d;
    public String e;
    public zza i;
    public zza k;
    public LoyaltyWalletObject[] n;
    public OfferWalletObject[] p;
    public UserAddress q;
    public UserAddress r;
    public InstrumentInfo[] t;

    public MaskedWallet() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Nothing is written: with no Google Pay, these are never sent between processes. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<MaskedWallet> CREATOR = new Creator<MaskedWallet>() {
        @Override
        public MaskedWallet createFromParcel(Parcel in) {
            return new MaskedWallet();
        }

        @Override
        public MaskedWallet[] newArray(int size) {
            return new MaskedWallet[size];
        }
    };
}
