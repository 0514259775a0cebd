// Stand-in for the Midtrans payment SDK, which no registry serves: a payment type the merchant enables, and whether it is up.
package com.midtrans.sdk.corekit.models.snap;

public class EnabledPayment {
    private String type;
    private String status;

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }
}
