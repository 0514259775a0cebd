// Stand-in for a Stripe class that only exists after the served Stripe 20.47.3: a card brand
// filter built from a payment sheet's brand-acceptance setting. The class of that setting only
// exists in later Stripe too, so it is kept as a plain Parcelable and every brand is accepted.
package com.stripe.android.lpmfoundations.paymentmethod;

import android.os.Parcel;
import android.os.Parcelable;

import com.stripe.android.CardBrandFilter;
import com.stripe.android.model.CardBrand;

public final class PaymentSheetCardBrandFilter implements CardBrandFilter {
    private final Parcelable cardBrandAcceptance;

    public PaymentSheetCardBrandFilter(Parcelable cardBrandAcceptance) {
        this.cardBrandAcceptance = cardBrandAcceptance;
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
        out.writeParcelable(cardBrandAcceptance, flags);
    }

    public static final Creator<PaymentSheetCardBrandFilter> CREATOR = new Creator<PaymentSheetCardBrandFilter>() {
        @Override
        public PaymentSheetCardBrandFilter createFromParcel(Parcel in) {
            Parcelable acceptance = in.readParcelable(PaymentSheetCardBrandFilter.class.getClassLoader());
            return new PaymentSheetCardBrandFilter(acceptance);
        }

        @Override
        public PaymentSheetCardBrandFilter[] newArray(int size) {
            return new PaymentSheetCardBrandFilter[size];
        }
    };
}
