package coffee.fore2.fore.screens

import coffee.fore2.fore.utils.ForeUtils

// Callbacks used by GenericWebViewFragment; the case index selects which one runs.
class GenericWebViewCallbacks(val fragment: GenericWebViewFragment, val caseIndex: Int) : () -> Unit {
    override fun invoke() {
        when(caseIndex) {
            0 -> {
                // Index 0 leaves the screen; any other index reloads the page.
                ForeUtils.navigateBack(fragment)
            }
            else -> {
                fragment.run {
                    updateLoadingState(WebViewState.IS_LOADING)

                    // Marked loaded before loadUrl so the client sees the flag when the load
                    // begins.
                    fragment.client.loadOk = true

                    webView.loadUrl(url)
                }
            }
        }
    }
}
