/*
 * Web view screen that opens a ShopeePay or DOKU page from its arguments. onCreate reads the URL,
 * the mode, the order id and two flags. The URL loads when enableClientFlag runs. A fixed
 * PaymentRedirectClient with action 7 serves as the web client. While the view lives, the shared
 * Shopee page state is routed to PaymentActionHandler with action 8. createDialog builds a
 * redirect prompt with two buttons.
 */
package coffee.fore2.fore.screens.payments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import coffee.fore2.fore.R
import coffee.fore2.fore.screens.BaseWebViewFragment
import coffee.fore2.fore.screens.FunctionObserver
import coffee.fore2.fore.screens.ViewActionHandler
import coffee.fore2.fore.screens.DismissClickListener
import coffee.fore2.fore.uiparts.OptionsDialogView
import coffee.fore2.fore.utils.PaymentWebViewClient
import coffee.fore2.fore.viewmodel.payments.ShopeeSharedViewModel

class ShopeeWebviewFragment : BaseWebViewFragment() {
    val shopeeViewModel by activityViewModels<ShopeeSharedViewModel>()
    /**
     * Empty until onCreate reads the arguments, and it stays empty if the argument is missing.
     */
    private var shopeeUrl = ""
    /**
     * SHOPEE_WEBVIEW (1) unless the arguments say otherwise. DOKU_WEBVIEW (2) makes isDokuWebview
     * return true.
     */
    private var webviewMode = SHOPEE_WEBVIEW
    var orderId = 0
    var fromPaymentStatus = false
    var subsChangePayment = false
    /** The page pays for a subscription (a payment change). */
    val isSubscription: Boolean get() = subsChangePayment

    /** 1 links the account, 2 pays; the redirect client branches on it. */
    val paymentType: Int get() = webviewMode

    override fun getScreenNameRes(): Int = R.string.screen_name_shopee_webview

    /**
     * Built once with the fragment, so every createClient call returns this same client.
     */
    private val webviewCallback = PaymentRedirectClient(this, 6)

    override fun isDokuWebview(): Boolean = webviewMode == DOKU_WEBVIEW
    override fun isReceiptWebview(): Boolean = true

    override fun createClient(view: View): PaymentWebViewClient = webviewCallback

    override fun createDialog() {
        context?.let { con ->
            dialog = OptionsDialogView(con).apply {
                setHeaderText(con.getString(R.string.payment_title))
                setTitle(con.getString(R.string.payment_shopee_redirect_title))
                setSubtitle(con.getString(R.string.payment_shopee_redirect_subtitle))
                setFooterText(con.getString(R.string.payment_shopee_redirect_redirect))
                // The first button goes to ViewActionHandler with action 27 and the dialog itself.
                // The second goes to DismissClickListener with action 4.
                setFirstClickListener(ViewActionHandler(27, this@ShopeeWebviewFragment, this))
                setSecondClickListener(DismissClickListener(this, 4))
                setCancelable(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            shopeeUrl = args.getString(ARG_SHOPEE_URL, "")
            webviewMode = args.getInt(ARG_WEBVIEW_MODE, SHOPEE_WEBVIEW)
            args.getString(ARG_ORDER_CODE, "")
            orderId = args.getInt(ARG_ORDER_ID, 0)
            fromPaymentStatus = args.getBoolean(ARG_FROM_PAYMENT_FRAGMENT, false)
            // All values fall back to defaults when the fragment has no arguments, for example
            // order id 0 and the Shopee mode.
            subsChangePayment = args.getBoolean(ARG_SUBSCRIPTION_CHANGE_PAYMENT, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with the view's lifecycle owner, so updates stop when the view is destroyed and
        // resume for a recreated view.
        shopeeViewModel.pageState.observe(viewLifecycleOwner, FunctionObserver(PaymentActionHandler(this, 8)))
    }

    override fun enableClientFlag() {
        super.enableClientFlag()
        // Runs after super.enableClientFlag(), so whatever the base class enables is in place
        // before the URL loads.
        webView.loadUrl(shopeeUrl)
    }

    companion object {
        private const val SHOPEE_WEBVIEW = 1
        private const val DOKU_WEBVIEW = 2
        private const val ARG_SHOPEE_URL = "shopee_url"
        private const val ARG_ORDER_CODE = "order_code"
        private const val ARG_WEBVIEW_MODE = "webview_mode"
        private const val ARG_ORDER_ID = "order_id"
        private const val ARG_FROM_PAYMENT_FRAGMENT = "from_payment_status"
        private const val ARG_SUBSCRIPTION_CHANGE_PAYMENT = "subs_change_payment"
    }
}
