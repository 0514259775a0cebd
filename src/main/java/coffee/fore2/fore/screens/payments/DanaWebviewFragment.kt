/*
 * Opens a web view whose page type comes from the "webview_mode" argument and closes itself once
 * the account is linked. onCreate stores the mode, and onViewCreated then calls enableClientFlag.
 * That override asks DanaHandler.fetchProfile, ignores both callback values, and navigates up only
 * when DanaHandler.isLinked is true.
 */
package coffee.fore2.fore.screens.payments

import android.os.Bundle
import android.view.View
import coffee.fore2.fore.R
import coffee.fore2.fore.screens.BaseWebViewFragment
import coffee.fore2.fore.utils.navigateUp
import app.wallet.DanaHandler

class DanaWebviewFragment : BaseWebViewFragment() {

  override fun getScreenNameRes(): Int {
    return R.string.screen_dana_webview
  }

  private var webviewMode = 0

  /** The page to open (the "webview_mode" argument): 1 the payment page, 2 and 3 the bind page. */
  val pageType: Int get() = webviewMode

  /** The page's web view. */
  fun webView(): android.webkit.WebView = webView

  override fun enableClientFlag() {
    super.enableClientFlag()
    DanaHandler.fetchProfile { _, _ ->
      if (DanaHandler.isLinked()) {
        navigateUp()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      // A missing argument reads as 0, which matches none of the page types.
      webviewMode = it.getInt("webview_mode")
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    enableClientFlag()
  }
}
