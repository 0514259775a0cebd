// Stand-in for the Midtrans payment SDK, which no registry serves: one payment method in the list.
package com.midtrans.sdk.corekit.models;

public class PaymentMethodsModel {
    private int imageId;
    private String name;
    private String description;
    private String status;
    private boolean havePromo;

    public int getImageId() {
        return imageId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public boolean isHavePromo() {
        return havePromo;
    }
}
