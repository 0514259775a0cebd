// Stand-in for the Midtrans payment SDK, which no registry serves. It reaches no payment server:
// requests are never answered with options, bank points or a charge, so nothing is ever paid
// through it, and its screens close at once reporting the payment as not made.
package com.midtrans.sdk.corekit.core;

import com.midtrans.sdk.corekit.core.themes.ColorTheme;
import com.midtrans.sdk.corekit.models.PaymentDetails;

public class MidtransSDK {
    private static MidtransSDK instance;

    private final UIKitCustomSetting uiKitCustomSetting = new UIKitCustomSetting();
    private final PaymentDetails paymentDetails = new PaymentDetails();
    private String authenticationToken;

    public static synchronized MidtransSDK getInstance() {
        if (instance == null) {
            instance = new MidtransSDK();
        }
        return instance;
    }

    public UIKitCustomSetting getUIKitCustomSetting() {
        return uiKitCustomSetting;
    }

    /** No theme is set, so screens keep their own colours. */
    public ColorTheme getColorTheme() {
        return null;
    }

    public PaymentDetails getPaymentDetails() {
        return paymentDetails;
    }

    public void setAuthenticationToken(String token) {
        authenticationToken = token;
    }

    /** There is no server to list the payment options, so the callback is never answered. */
    public void getTransactionOptions(String tokenId, Object callback) {
    }

    /** There is no server to ask for bank points, so the callback is never answered. */
    public void getBanksPoint(String tokenId, double amount, Object callback) {
    }
}
