package coffee.fore2.fore.utils

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The settings every page view of the app uses: JavaScript when asked for, DOM storage for the
 * pages' scripts, and [client] (when given) to follow the page's loading.
 */
@SuppressLint("SetJavaScriptEnabled")
@JvmOverloads
fun WebView.configureWebViewWithDefaults(useJavascript: Boolean = true, client: WebViewClient? = null) {
    settings.javaScriptEnabled = useJavascript
    settings.domStorageEnabled = true
    if (client != null) webViewClient = client
}

/**
 * Sets a payment or receipt page view up with [client]. A receipt is laid out to the screen's
 * width; a page shown as a web page ([isWebView]) may be zoomed by the user.
 */
fun configureWebView(webView: WebView, isReceipt: Boolean, client: WebViewClient, isWebView: Boolean) {
    webView.configureWebViewWithDefaults(true, client)
    if (isReceipt) {
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
    }
    webView.settings.setSupportZoom(isWebView)
    webView.settings.builtInZoomControls = isWebView
    webView.settings.displayZoomControls = false
}
