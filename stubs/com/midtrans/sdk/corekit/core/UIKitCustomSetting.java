// Stand-in for the Midtrans payment SDK, which no registry serves: the look-and-feel settings of
// its screens.
package com.midtrans.sdk.corekit.core;

public class UIKitCustomSetting {
    private boolean enabledAnimation = true;

    public boolean isEnabledAnimation() {
        return enabledAnimation;
    }
}
