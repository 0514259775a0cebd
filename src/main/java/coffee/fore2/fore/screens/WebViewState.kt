/*
 * Tracks a web view's load state: idle, loading, or failed.
 */
package coffee.fore2.fore.screens

enum class WebViewState {
    NOT_LOADING,
    IS_LOADING,
    FAILED_TO_LOAD
}
