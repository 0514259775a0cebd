// Stand-in for the Midtrans payment SDK, which no registry serves: a merchant's display name and logo.
package com.midtrans.sdk.corekit.models;

public class MerchantPreferences {
    private String displayName;
    private String logoUrl;

    public String getDisplayName() {
        return displayName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
