/*
 * Web view screen for a Stripe payment page. onCreate reads the URL, the previous screen's id and
 * the order id from its arguments. onViewCreated loads the page at once through enableClientFlag
 * and clears the view model's loading flag. The web client is a fixed PaymentRedirectClient with
 * action 7. showDialog chooses between going back and opening the confirm dialog.
 */
package coffee.fore2.fore.screens.payments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import coffee.fore2.fore.R
import coffee.fore2.fore.screens.BaseWebViewFragment
import coffee.fore2.fore.utils.PaymentWebViewClient
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.navigateUp
import viewmodels.StripeViewModel

class StripeWebviewFragment : BaseWebViewFragment() {
    val stripeViewModel by activityViewModels<StripeViewModel>()
    private var stripeUrl: String = ""
    var orderId: Int = 0
    /**
     * Defaults to 0 when no previous screen is given. That matches neither check in showDialog, so
     * the confirm dialog opens.
     */
    private var prevFragmentId = 0

    override fun getScreenNameRes(): Int = R.string.screen_name_stripe_webview

    private val webviewCallback = PaymentRedirectClient(this, 7)

    override fun createClient(view: View): PaymentWebViewClient = webviewCallback

    /**
     * Coming from the preferences screen or the payment status just goes back; any other origin
     * opens the payment confirm dialog with this order id and orderProgressFragment as the screen
     * to return to.
     */
    override fun showDialog() {
        if (prevFragmentId == R.id.preferencesFragment || prevFragmentId == R.id.paymentStatusFragment) {
            navigateUp()
        } else {
            val argOrderId = orderId
            val argBackToFragmentId = R.id.orderProgressFragment
            navigateSafeWithDefaults(R.id.stripeWebviewFragment,
                    R.id.action_stripeWebviewFragment_to_stripePaymentConfirmDialog,
                    bundleOf("order_id" to argOrderId, "backToFragmentId" to argBackToFragmentId))
        }
    }

    override fun isDokuWebview(): Boolean = true
    override fun isReceiptWebview(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            stripeUrl = args.getString("stripe_url", "")
            prevFragmentId = args.getInt("prev_fragment_id", 0)
            orderId = args.getInt("arg_order_id", 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called directly here, so the page loads as soon as the view exists.
        enableClientFlag()
        stripeViewModel.isLoading = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses any dialog still showing, so it does not outlive the view.
        dialog?.dismiss()
    }

    override fun enableClientFlag() {
        super.enableClientFlag()
        webView.loadUrl(stripeUrl)
    }
}
