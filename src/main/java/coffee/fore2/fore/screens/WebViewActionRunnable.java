/*
 * Runs one of two actions on a web view fragment, picked by the index fixed at construction. Index
 * 0 shows the fragment's dialog, and any other value puts the fragment back into the loading state
 * and calls enableClientFlag.
 */
package coffee.fore2.fore.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WebViewActionRunnable implements Function0<Unit> {
    public final int callbackIndex;
    public final BaseWebViewFragment callbackTarget;

    public WebViewActionRunnable(BaseWebViewFragment baseWebViewFragment, int i) {
        this.callbackIndex = i;
        this.callbackTarget = baseWebViewFragment;
    }

    @Override
    public final Unit invoke() {
        switch (this.callbackIndex) {
            case 0:
                this.callbackTarget.showDialog();
                return Unit.INSTANCE;
            default:
                BaseWebViewFragment baseWebViewFragment = this.callbackTarget;
                // The loading state is set before enableClientFlag, the same order used by the
                // click listener's first case.
                baseWebViewFragment.updateLoadingState(WebViewState.IS_LOADING);
                baseWebViewFragment.enableClientFlag();
                return Unit.INSTANCE;
        }
    }
}
