// Stand-in for the Midtrans payment SDK, which no registry serves: the answer to a status query.
// Nothing is paid here, so the SDK never fills one; its values stay unset.
package com.midtrans.sdk.corekit.models.snap;

public class TransactionStatusResponse {
    private String statusCode;
    private String transactionStatus;

    public String getStatusCode() {
        return statusCode;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }
}
