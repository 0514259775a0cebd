// Stand-in for the Midtrans payment SDK, which no registry serves: a saved card, known by its masked number.
package com.midtrans.sdk.corekit.models;

public class SaveCardRequest {
    private String maskedCard;

    public String getMaskedCard() {
        return maskedCard;
    }
}
