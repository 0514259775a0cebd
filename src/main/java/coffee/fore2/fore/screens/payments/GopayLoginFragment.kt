/*
 * Shows the GoPay activation page in the base web view, driven by a PaymentRedirectClient built
 * with this fragment and 2. onCreate reads the page address from the gopay_url argument, and
 * enableClientFlag loads it. A finished load clears the shared view model's isProcessing flag, and
 * the dialog hook navigates up instead of showing a dialog.
 */
package coffee.fore2.fore.screens.payments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import coffee.fore2.fore.R
import coffee.fore2.fore.screens.BaseWebViewFragment
import coffee.fore2.fore.utils.PaymentWebViewClient
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.viewmodel.payments.GopaySharedViewModel

class GopayLoginFragment : BaseWebViewFragment() {

    val loginViewModel: GopaySharedViewModel by activityViewModels()

    private var gopayUrl = ""

    /**
     * One client is built per fragment, and createClient returns that same instance on every call.
     */
    private val webViewClient = PaymentRedirectClient(this, 2)

    override fun createClient(view: View): PaymentWebViewClient {
        return webViewClient
    }

    /**
     * Here the dialog hook does not show a dialog; it returns to the link screen, whose back
     * leads to the payment list it came from.
     */
    override fun showDialog() {
        navigateUp(this)
    }

    override fun isDokuWebview(): Boolean {
        return false
    }

    override fun isReceiptWebview(): Boolean {
        return true
    }

    override fun enableClientFlag() {
        super.enableClientFlag()
        webView.loadUrl(gopayUrl)
    }

    override fun onLoadFinished() {
        loginViewModel.isProcessing = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            gopayUrl = it.getString("gopay_url", "")
        }
    }
}
