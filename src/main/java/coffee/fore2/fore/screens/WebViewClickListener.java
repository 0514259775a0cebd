/*
 * Handles taps on a web view fragment's controls, with the construction index choosing the action.
 * Index 0 returns the fragment to the loading state and calls enableClientFlag, 1 downloads the
 * page, and any other value shares it.
 */
package coffee.fore2.fore.screens;

import android.view.View;

public final class WebViewClickListener implements View.OnClickListener {
    public final int callbackIndex;
    public final BaseWebViewFragment callbackTarget;

    public WebViewClickListener(BaseWebViewFragment baseWebViewFragment, int i) {
        this.callbackIndex = i;
        this.callbackTarget = baseWebViewFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.callbackIndex) {
            case 0:
                {
                    BaseWebViewFragment baseWebViewFragment = this.callbackTarget;
                    baseWebViewFragment.updateLoadingState(WebViewState.IS_LOADING);
                    baseWebViewFragment.enableClientFlag();
                    return;
                }
            case 1:
                {
                    BaseWebViewFragment baseWebViewFragment = this.callbackTarget;
                    // Download runs only when checkStoragePermission returns true, and on false
                    // this handler does nothing more.
                    if (baseWebViewFragment.checkStoragePermission()) {
                        baseWebViewFragment.downloadPage();
                    }
                    return;
                }
            default:
                {
                    BaseWebViewFragment baseWebViewFragment = this.callbackTarget;
                    // Sharing is gated by the same storage permission check as downloading.
                    if (baseWebViewFragment.checkStoragePermission()) {
                        baseWebViewFragment.sharePage();
                    }
                    return;
                }
        }
    }
}
