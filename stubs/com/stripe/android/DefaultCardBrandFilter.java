// Stand-in for a Stripe class that only exists after the served Stripe 20.47.3: the filter that
// accepts every card brand. a is the shrunk name of its single instance.
package com.stripe.android;

import android.os.Parcel;

import com.stripe.android.model.CardBrand;

public final class DefaultCardBrandFilter implements CardBrandFilter {
    public static final DefaultCardBrandFilter a = new DefaultCardBrandFilter();

    private DefaultCardBrandFilter() {
    }

    @Override
    public boolean isAccepted(CardBrand brand) {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(1);
    }

    public static final Creator<DefaultCardBrandFilter> CREATOR = new Creator<DefaultCardBrandFilter>() {
        @Override
        public DefaultCardBrandFilter createFromParcel(Parcel in) {
            in.readInt();
            return a;
        }

        @Override
        public DefaultCardBrandFilter[] newArray(int size) {
            return new DefaultCardBrandFilter[size];
        }
    };
}
