// Stand-in for a Stripe class that only exists after the served Stripe 20.47.3: how a Link
// payment is passed on to the merchant.
package com.stripe.android.model;

public enum LinkMode {
    Passthrough,
    LinkPaymentMethod,
    LinkCardBrand
}
