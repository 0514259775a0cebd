// Stand-in for the Midtrans payment SDK, which no registry serves: the merchant's settings.
package com.midtrans.sdk.corekit.models.snap;

import com.midtrans.sdk.corekit.models.MerchantPreferences;

public class MerchantData {
    private MerchantPreferences preference;

    public MerchantPreferences getPreference() {
        return preference;
    }
}
