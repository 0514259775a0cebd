/*
 * Opens the wallet's OAuth portal in the base web view to link an account, with a single
 * PaymentRedirectClient serving as the web client. onCreate reads the checkout arguments, and
 * onViewCreated then calls enableClientFlag, which loads the portal URL into the already created
 * web view. The URL carries oauthState and a request id made of the device's unique id, a dash and
 * the current time in milliseconds.
 */
package coffee.fore2.fore.screens.payments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import coffee.fore2.fore.R
import coffee.fore2.fore.screens.BaseWebViewFragment
import coffee.fore2.fore.utils.FormatUtils
import coffee.fore2.fore.utils.PaymentWebViewClient
import coffee.fore2.fore.viewmodel.PaymentListViewModel

class DanaLoginFragment : BaseWebViewFragment() {
  override fun getScreenNameRes(): Int {
    return R.string.screen_dana_login
  }

  val paymentListViewModel by activityViewModels<PaymentListViewModel>()

  /**
   * The client is created once per fragment and returned by each createClient call.
   */
  private val webViewHandler: PaymentWebViewClient = PaymentRedirectClient(this, 0)

  var goToCheckout: Boolean = false
  private var checkoutFragmentId: Int = 0
  /** A new unpredictable value for each link attempt, which the portal's return must carry back. */
  val oauthState: String = java.util.UUID.randomUUID().toString()
  /** Where a successful link goes when the flow came from checkout. */
  val nextDestinationId: Int get() = checkoutFragmentId

  override fun createClient(view: View): PaymentWebViewClient {
    return webViewHandler
  }

  override fun isReceiptWebview() = true

  override fun enableClientFlag() {
    super.enableClientFlag()
    webView.loadUrl(
      "https://m.dana.id/m/portal/oauth?state=$oauthState&redirectUrl=https://api.cafe.example/dana/oauth/callback&clientId=YOUR_DANA_CLIENT_ID&scopes=AGREEMENT_PAY_NO_TOPUP&terminalType=APP&requestId=" +
        "${FormatUtils.getUniqueId(requireContext())}-${System.currentTimeMillis()}"
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      // Missing keys read as false and 0.
      goToCheckout = it.getBoolean("go_to_checkout")
      checkoutFragmentId = it.getInt("checkout_fragment_id")
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    enableClientFlag()
  }
}
