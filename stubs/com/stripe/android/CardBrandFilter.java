// Stand-in for a Stripe class that only exists after the served Stripe 20.47.3: decides which card
// brands a card form accepts.
package com.stripe.android;

import android.os.Parcelable;

import com.stripe.android.model.CardBrand;

public interface CardBrandFilter extends Parcelable {
    boolean isAccepted(CardBrand brand);
}
