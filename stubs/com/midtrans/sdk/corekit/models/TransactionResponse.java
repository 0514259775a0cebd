// Stand-in for the Midtrans payment SDK, which no registry serves: the answer to a charge: its status and, for bank transfers, the account numbers and deadlines.
// Nothing is paid here, so the SDK never fills one; its values stay unset.
package com.midtrans.sdk.corekit.models;

public class TransactionResponse {
    private String statusCode;
    private String transactionStatus;
    private String pdfUrl;
    private String paymentCode;
    private String bcaVaNumber;
    private String bcaExpiration;
    private String bniVaNumber;
    private String bniExpiration;
    private String briVaNumber;
    private String briExpiration;
    private String permataVANumber;
    private String permataExpiration;

    public String getStatusCode() {
        return statusCode;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getBcaVaNumber() {
        return bcaVaNumber;
    }

    public String getBcaExpiration() {
        return bcaExpiration;
    }

    public String getBniVaNumber() {
        return bniVaNumber;
    }

    public String getBniExpiration() {
        return bniExpiration;
    }

    public String getBriVaNumber() {
        return briVaNumber;
    }

    public String getBriExpiration() {
        return briExpiration;
    }

    public String getPermataVANumber() {
        return permataVANumber;
    }

    public String getPermataExpiration() {
        return permataExpiration;
    }
}
