// Stand-in for a Stripe class that only exists after the served Stripe 20.47.3: the settings of
// the inline Link sign-up in a card form. The served Stripe has no inline Link sign-up, so it
// carries no settings.
package com.stripe.android.lpmfoundations.paymentmethod.link;

import android.os.Parcel;
import android.os.Parcelable;

public final class LinkInlineConfiguration implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<LinkInlineConfiguration> CREATOR = new Creator<LinkInlineConfiguration>() {
        @Override
        public LinkInlineConfiguration createFromParcel(Parcel in) {
            return new LinkInlineConfiguration();
        }

        @Override
        public LinkInlineConfiguration[] newArray(int size) {
            return new LinkInlineConfiguration[size];
        }
    };
}
