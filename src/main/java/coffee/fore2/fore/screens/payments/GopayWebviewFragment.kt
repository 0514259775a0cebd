/*
 * Shows the GoPay payment page in a web view and decides where to go when the user leaves it.
 * Arguments read in onCreate supply the page URL, the order id and two flags that pick the exit
 * route. The page is loaded only once the base class enables its client, through a single
 * PaymentRedirectClient kept for the fragment's life. On leaving, a confirmation dialog passes the
 * shared view model's paymentSuccess flag to handleBackResult, which onLoadFinished resets to
 * false after every finished load.
 */
package coffee.fore2.fore.screens.payments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import coffee.fore2.fore.viewmodel.payments.GopaySharedViewModel
import coffee.fore2.fore.R
import coffee.fore2.fore.screens.BaseWebViewFragment
import coffee.fore2.fore.uiparts.OptionsDialogView
import coffee.fore2.fore.utils.PaymentWebViewClient
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.utils.navigateUp

class GopayWebviewFragment : BaseWebViewFragment() {
    val paymentViewModel: GopaySharedViewModel by activityViewModels()
    private var gopayUrl = ""
    private var fromPaymentStatus = false
    var orderId = 0
    /**
     * Set from the arguments; when true and fromPaymentStatus is false, leaving goes to
     * subscription activation.
     */
    private var subsChangePayment : Boolean = false

    override fun getScreenNameRes(): Int = R.string.analytics_screen_gopay_webview

    /**
     * Builds the leave-page dialog and hands it to the base class's dialog property; with no
     * context no dialog is set.
     */
    override fun createDialog() {
        val ctx = context
        if (ctx != null) {
            val optionsDialog = OptionsDialogView(ctx)
            optionsDialog.setHeaderText(ctx.getString(R.string.topup_options))
            optionsDialog.setTitle(ctx.getString(R.string.topup_options_title))
            optionsDialog.setSubtitle(ctx.getString(R.string.return_or_continue))
            optionsDialog.setFooterText(ctx.getString(R.string.refresh_payment_status))
            optionsDialog.setFirstClickListener {
                optionsDialog.dismiss()
                // Uses paymentSuccess as it is at tap time, so the route reflects the latest value
                // the shared view model holds.
                handleBackResult(this, paymentViewModel.paymentSuccess)
            }
            optionsDialog.setSecondClickListener { optionsDialog.dismiss() }
            // Not cancelable, so only its two buttons close it.
            optionsDialog.setCancelable(false)
            dialog = optionsDialog
        }
    }

    /**
     * Created once with the fragment and returned by every createClient call.
     */
    private val webViewClient = PaymentRedirectClient(this, 3)

    override fun createClient(view: View): PaymentWebViewClient {
        return webViewClient
    }

    override fun isDokuWebview(): Boolean = true

    override fun isReceiptWebview(): Boolean = true

    override fun enableClientFlag() {
        super.enableClientFlag()
        // Loaded after the base has enabled its client flag, so the first page already goes
        // through the client.
        webView.loadUrl(gopayUrl)
    }

    override fun onLoadFinished() {
        paymentViewModel.paymentSuccess = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the defaults stay: an empty URL, order id 0 and both flags false.
        arguments?.let { args ->
            gopayUrl = args.getString("gopay_url", "")
            fromPaymentStatus = args.getBoolean("from_payment_status", false)
            orderId = args.getInt("order_id", 0)
            subsChangePayment = args.getBoolean("subs_change_payment", false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerBar.setRightVisibility(View.GONE)
    }

    private fun navigateToPaymentStatus() {
        val args: Bundle? = bundleOf(
                "order_id" to orderId,
                "backToFragmentId" to R.id.homeNewFragment,
                "payment_is_google_pay" to false

        )
        // Navigates from this destination only, passing the order id and home as the screen to
        // return to.
        navigateSafe(R.id.gopayWebviewFragment, R.id.action_global_paymentStatusFragment, args)
    }

    fun handleBackResult(paymentStatus: Boolean) = handleBackResult(this, paymentStatus)

    /** The page pays for a subscription (a payment change). */
    val isSubscription: Boolean get() = subsChangePayment

    /** The subscription is paid: its confirmation opens for the order, going back to the subscription detail. */
    fun openSubscriptionConfirmation() {
        navigateSafe(
            R.id.gopayWebviewFragment,
            R.id.subscriptionConfirmationFragment,
            bundleOf("order_id" to orderId, "backToFragmentId" to R.id.subscriptionDetailFragment)
        )
    }

    companion object {
        /**
         * fromPaymentStatus wins over subsChangePayment: with both true the payment status screen
         * opens; with neither, the fragment just navigates up.
         */
        private fun handleBackResult(self: GopayWebviewFragment, paymentStatus: Boolean) {
            if (self.fromPaymentStatus) {
                self.navigateToPaymentStatus()
            } else if (self.subsChangePayment) {
                // The paymentStatus given is passed on as the activation screen's success flag.
                self.navigateSafe(R.id.gopayWebviewFragment, R.id.action_global_subsActivationFragment, bundleOf("subs_success_pay" to paymentStatus, "subs_selected_payment" to 4))
            } else {
                self.navigateUp()
            }
        }
    }
}
