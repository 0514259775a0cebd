/*
 * Presents payment instructions by reading fields from the inherited transactionResponse: a PDF
 * link, plus an expiry and an account number chosen by the payment type string. Each getter
 * returns an empty string when there is no response. The two type-based getters also return an
 * empty string for an empty or unmatched type. isFinalStatus treats a missing response as final.
 */
package payment;

import android.text.TextUtils;

import com.midtrans.sdk.corekit.models.TransactionResponse;

import base.BasePaymentPresenter;

public final class PaymentInstructions extends BasePaymentPresenter {
    /**
     * Both type-based getters read this as a String, so any other non-null type here makes them
     * throw ClassCastException.
     */
    public Object paymentType;

    public String getPdfUrl() {
        TransactionResponse transactionResponse = this.transactionResponse;
        if (transactionResponse == null) {
            return "";
        }
        return transactionResponse.getPdfUrl();
    }

    public String getExpirationDate() {
        String str = (String) this.paymentType;
        if (!TextUtils.isEmpty(str) && this.transactionResponse != null) {
            String str2 = "";
            str.getClass();
            // TextUtils.isEmpty above already rejects null, so the string switch never sees a null
            // key. Unmatched types, echannel included, return the empty str2.
            switch (str) {
                case "bca_va":
                    str2 = this.transactionResponse.getBcaExpiration();
                    break;
                case "bni_va":
                    str2 = this.transactionResponse.getBniExpiration();
                    break;
                case "bri_va":
                    return this.transactionResponse.getBriExpiration();
                // Prefers the BNI expiry when it is non-empty and otherwise falls back to Permata,
                // so an empty BNI expiry returns the Permata one.
                case "other_va":
                    if (!TextUtils.isEmpty(this.transactionResponse.getBniExpiration())) {
                        return this.transactionResponse.getBniExpiration();
                    }
                    return this.transactionResponse.getPermataExpiration();
                case "permata_va":
                    return this.transactionResponse.getPermataExpiration();
            }
            return str2;
        }
        return "";
    }

    public String getVaNumber() {
        String str = (String) this.paymentType;
        if (!TextUtils.isEmpty(str) && this.transactionResponse != null) {
            String str2 = "";
            str.getClass();
            switch (str) {
                case "bca_va":
                    str2 = this.transactionResponse.getBcaVaNumber();
                    break;
                case "bni_va":
                    str2 = this.transactionResponse.getBniVaNumber();
                    break;
                case "bri_va":
                    return this.transactionResponse.getBriVaNumber();
                case "other_va":
                    if (!TextUtils.isEmpty(this.transactionResponse.getBniVaNumber())) {
                        return this.transactionResponse.getBniVaNumber();
                    }
                    return this.transactionResponse.getPermataVANumber();
                case "permata_va":
                    return this.transactionResponse.getPermataVANumber();
                // Only this getter handles echannel, and for it returns the payment code instead
                // of a bank account number.
                case "echannel":
                    return this.transactionResponse.getPaymentCode();
            }
            return str2;
        }
        return "";
    }

    public boolean isFinalStatus() {
        TransactionResponse transactionResponse = this.transactionResponse;
        // The result is final unless the status is "pending" or the code is "201". For example,
        // status "settlement" with code "200" gives true, while status "pending" gives false. The
        // status must be non-null whenever a response exists, and the code is read only when the
        // status isn't pending.
        return transactionResponse == null || !(transactionResponse.getTransactionStatus().equals("pending") || this.transactionResponse.getStatusCode().equals("201"));
    }
}
