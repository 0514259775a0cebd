// Stand-in for the Midtrans payment SDK, which no registry serves: the amount a transaction is for.
package com.midtrans.sdk.corekit.models;

public class PaymentDetails {
    private double totalAmount;

    public double getTotalAmount() {
        return totalAmount;
    }
}
