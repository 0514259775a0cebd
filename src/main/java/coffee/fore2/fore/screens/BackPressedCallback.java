/*
 * Back-press callback whose handler does nothing, so an enabled instance absorbs back presses; the
 * constructor flag sets the starting enabled state.
 */
package coffee.fore2.fore.screens;

import androidx.activity.OnBackPressedCallback;

public final class BackPressedCallback extends OnBackPressedCallback {
    public BackPressedCallback(boolean z) {
        super(z);
    }

    // Swallows the back press while enabled.
    @Override
    public final void handleOnBackPressed() {
    }
}
