// Stand-in for Google Pay's wallet objects (play-services-wallet), which no registry serves. Google
// Pay is not available here: these only carry the fields the app's code fills.
// WalletObjectMessage: a message with a header, body, display time and links.
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

public class WalletObjectMessage implements Parcelable {
    public String a;
    public String c;
    public TimeInterval d;
    public UriData e;
    public UriData i;

    public WalletObjectMessage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Nothing is written: with no Google Pay, these are never sent between processes. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<WalletObjectMessage> CREATOR = new Creator<WalletObjectMessage>() {
        @Override
        public WalletObjectMessage createFromParcel(Parcel in) {
            return new WalletObjectMessage();
        }

        @Override
        public WalletObjectMessage[] newArray(int size) {
            return new WalletObjectMessage[size];
        }
    };
}
