package coffee.fore2.fore.screens.payments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import coffee.fore2.fore.R
import coffee.fore2.fore.screens.BaseWebViewFragment
import coffee.fore2.fore.uiparts.OptionsDialogView
import coffee.fore2.fore.utils.PaymentWebViewClient
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.utils.isInBackStack
import coffee.fore2.fore.utils.popBackStackTo
import coffee.fore2.fore.viewmodel.PaymentViewModel
import coffee.fore2.fore.viewmodel.SubscriptionHistoryViewModel
import viewmodels.DokuViewModel

/**
 * Fragment that holds a web view to open DOKU payment page in it
 */
class DokuWebviewFragment : BaseWebViewFragment() {

    var prevFragmentId: Int = 0
    var orderId: Int = 0
    var changePlan: Boolean = false
    var changePayment: Boolean = false
    var subsFromReceipt: Boolean = false
    var continueChangePlan: Boolean = false
    var subsCancelChanges: Boolean = false

    /**
     * Empty until onCreate reads "doku_url"; with no arguments the web view is asked to load an
     * empty URL.
     */
    private var dokuUrl = ""
    /**
     * Forwarded as "subscriptionCheckout" when leaving to the subscription refresh screen, so it
     * must never be null; an empty Bundle stands in when none was passed.
     */
    var subsCheckoutBundle: Bundle = Bundle(0)

    private val sharedViewModel: DokuViewModel by activityViewModels()

    private val paymentViewModel by activityViewModels<SubscriptionHistoryViewModel>()
    val webviewViewModel by activityViewModels<PaymentViewModel>()

    /** The shared DOKU state, as the redirect client reads it. */
    val viewModel: DokuViewModel get() = sharedViewModel
    /** The subscription history state, as the redirect client reads it. */
    val dokuViewModel: SubscriptionHistoryViewModel get() = paymentViewModel
    /** Id of the subscription button that opened this page; 0 when none did. */
    var selectedButtonId: Int = 0

    /** The button that opened the page (see selectedButtonId), as the leave dialog checks it. */
    val sourceId: Int get() = selectedButtonId

    /** The page pays for a subscription: a plan change, a payment change or a subscription receipt. */
    val isSubscription: Boolean get() = changePlan || changePayment || subsFromReceipt

    /** The checkout's state, whose pending-subscription flag a paid subscription clears. */
    val lazyPaymentViewModel: Lazy<coffee.fore2.fore.viewmodel.CheckoutViewModel> = activityViewModels()

    /** The payment is done: the order opens. */
    fun finishPayment() = navigateToOrder()

    val buttonIds = listOf(
        R.id.btLeft,
        R.id.btRight,
    )

    /**
     * One client per fragment instance, handed back on every createClient call so the base class
     * never gets a fresh one.
     */
    private val webViewClient = PaymentRedirectClient(this, 1)

    override fun getScreenNameRes(): Int {
        return R.string.TRACK_SCREEN_DOKU_WEBVIEW
    }

    override fun createDialog() {
        val context = context ?: return

        dialog = OptionsDialogView(context).apply {
            setHeaderText(context.getString(R.string.dialog_doku_heading_2))
            setTitle(context.getString(R.string.dialog_doku_content_title))
            setSubtitle(context.getString(R.string.dialog_doku_content_desc))
            setFooterText(context.getString(R.string.dialog_doku_content_cancel))

            setFirstClickListener {
                // Leaving from a subscription receipt goes through the refresh screen with the
                // plan-change flags, rather than straight back to prevFragmentId.
                if (subsFromReceipt) {
                    navigateSafe(
                        R.id.dokuWebviewFragment,
                        R.id.action_global_refreshSubscriptionFragment,
                        bundleOf(
                            "continue_change_plan" to continueChangePlan,
                            "refresh_type" to "subs_receipt",
                            "backToFragmentId" to R.id.receiptFragment,
                            "subs_cancel_changes" to subsCancelChanges,
                            "subscriptionCheckout" to subsCheckoutBundle,
                        ),
                    )
                } else if (isInBackStack(this@DokuWebviewFragment, prevFragmentId)) {
                    // The screen that opened the page (the payment status, with its order) is shown again.
                    popBackStackTo(this@DokuWebviewFragment, prevFragmentId)
                } else {
                    // With no "prev_fragment_id" argument this navigates to 0.
                    navigateSafe(R.id.dokuWebviewFragment, prevFragmentId)
                }
            }

            setSecondClickListener {
                dismiss()
            }

            // The dialog can only be closed by one of its two buttons.
            setCancelable(false)
        }
    }

    override fun createClient(view: View): PaymentWebViewClient {
        return webViewClient
    }

    override fun showDialog() {
        // Set again each time the dialog opens, not only when the view is created.
        paymentViewModel.selectedHistoryLiveData.value = true
        // The dialog is built lazily and reused; onDestroyView dismisses it but keeps the
        // instance.
        if (dialog == null) {
            createDialog()
        }
        dialog?.show()
    }

    override fun isReceiptWebview(): Boolean {
        return true
    }

    override fun enableClientFlag() {
        super.enableClientFlag()
        // Loading happens only after the base flag is enabled, so the client is in place before
        // the first page request.
        webView.loadUrl(dokuUrl)
    }

    override fun onLoadFinished() {
        // The refreshing flag is cleared only for the subscription-receipt flow, which is the only
        // one that needs it.
        if (subsFromReceipt) {
            paymentViewModel.isRefreshing = false
        }
    }

    internal fun navigateToOrder() {
        navigateSafe(
            R.id.dokuWebviewFragment,
            R.id.action_global_orderFragment,
            bundleOf(
                "order_id" to orderId,
                "backToFragmentId" to R.id.historyFragment,
            ),
            // The spent card page goes, with the unpaid receipt it was opened from.
            NavOptions.Builder().setPopUpTo(if (isInBackStack(R.id.receiptFragment)) R.id.receiptFragment else R.id.dokuWebviewFragment, true).build(),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave every field at its default: empty URL, ids 0, flags false.
        arguments?.let {
            dokuUrl = it.getString("doku_url", "")
            prevFragmentId = it.getInt("prev_fragment_id", 0)
            orderId = it.getInt("arg_order_id", 0)
            changePlan = it.getBoolean("change_plan", false)
            changePayment = it.getBoolean("change_payment", false)
            subsFromReceipt = it.getBoolean("subs_from_receipt", false)
            continueChangePlan = it.getBoolean("continue_change_plan", false)
            subsCheckoutBundle = it.getBundle("subs_checkout_bundle") ?: Bundle(0)
            subsCancelChanges = it.getBoolean("subs_cancel_changes", false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed here so a showing dialog does not outlive the view it belongs to.
        dialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        paymentViewModel.selectedHistoryLiveData.value = true
        enableClientFlag()
        // Set after loading starts, so back navigation is blocked while the payment page is open.
        sharedViewModel.isBackAllowed = false
    }
}
