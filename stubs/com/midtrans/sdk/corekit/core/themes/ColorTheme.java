// Stand-in for the Midtrans payment SDK, which no registry serves: the colours of its screens.
package com.midtrans.sdk.corekit.core.themes;

public class ColorTheme {
    private int primaryDarkColor;

    public int getPrimaryDarkColor() {
        return primaryDarkColor;
    }
}
