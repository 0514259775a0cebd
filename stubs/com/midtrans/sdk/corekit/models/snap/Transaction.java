// Stand-in for the Midtrans payment SDK, which no registry serves: the transaction being paid and its merchant.
package com.midtrans.sdk.corekit.models.snap;

public class Transaction {
    private MerchantData merchantData;

    public MerchantData getMerchantData() {
        return merchantData;
    }
}
