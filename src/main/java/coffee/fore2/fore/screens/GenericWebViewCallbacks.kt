package coffee.fore2.fore.screens

import coffee.fore2.fore.utils.navigateBackOrHome

// Callbacks used by GenericWebViewFragment; the case index selects which one runs.
class GenericWebViewCallbacks(val fragment: GenericWebViewFragment, val caseIndex: Int) : () -> Unit {
    override fun invoke() {
        when(caseIndex) {
            0 -> {
                // Index 0 leaves the screen (for home when nothing is behind it); any other index
                // reloads the page.
                navigateBackOrHome(fragment)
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
