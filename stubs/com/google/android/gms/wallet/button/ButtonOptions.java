// Stand-in for Google Pay's button (play-services-wallet), which no registry serves. Google Pay is
// not available here: this only carries the fields the app's code fills.
// ButtonOptions: the look of a Google Pay button.
package com.google.android.gms.wallet.button;

import android.os.Parcel;
import android.os.Parcelable;

public class ButtonOptions implements Parcelable {
    public int a;
    public int c;
    public int d;
    public String e;
    public boolean i;

    /** The int only picks this constructor; it carries no value. */
    public ButtonOptions(int unused) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Nothing is written: with no Google Pay, these are never sent between processes. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<ButtonOptions> CREATOR = new Creator<ButtonOptions>() {
        @Override
        public ButtonOptions createFromParcel(Parcel in) {
            return new ButtonOptions(0);
        }

        @Override
        public ButtonOptions[] newArray(int size) {
            return new ButtonOptions[size];
        }
    };
}
