// Stand-in for the Midtrans payment SDK, which no registry serves: a promotion the buyer can pick.
package com.midtrans.sdk.corekit.models.promo;

public class Promo {
    private String name;
    private double calculatedDiscountAmount;
    private boolean selected;

    public String getName() {
        return name;
    }

    public double getCalculatedDiscountAmount() {
        return calculatedDiscountAmount;
    }

    public boolean isSelected() {
        return selected;
    }
}
