/*
 * Hosts an OVO web page on the base web view screen, configured in onCreate from arguments: URL,
 * mode, whether it was reached from a status screen, and order id and code. The URL is loaded in
 * enableClientFlag after the base implementation runs. The cancel dialog's first button calls
 * cancelOVO on the shared view model and then opens this screen again through a self action.
 * navigateAfterPayment either opens the success screen with the order id or navigates up.
 */
package coffee.fore2.fore.screens.payments

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import coffee.fore2.fore.R
import coffee.fore2.fore.screens.BaseWebViewFragment
import coffee.fore2.fore.uiparts.OptionsDialogView
import coffee.fore2.fore.utils.PaymentWebViewClient
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.viewmodel.payments.OVO3SharedViewModel

class OVO3WebviewFragment : BaseWebViewFragment() {

    override fun getScreenNameRes(): Int = R.string.screen_name_ovo3_webview

    lateinit var ovo3SharedViewModel: OVO3SharedViewModel

    var ovoUrl: String = ""

    /**
     * Defaults to 1 when the argument is missing; modes 2 and 3 make isDokuWebview return true.
     */
    private var webViewMode: Int = 1

    /**
     * When true, finishing the payment opens the success screen with order_id and backToFragmentId
     * instead of navigating up.
     */
    private var fromStatus: Boolean = false
    var orderId: Int = 0
    var orderCode: String = ""

    /** The OVO step the page serves (1 link, 2 pay, 3 subscription pay, 4 renew), from the web view mode. */
    val paymentStep: Int get() = webViewMode

    /**
     * Builds a dialog that cannot be cancelled. Its first button dismisses it and resets the
     * session; its second button only dismisses it. Without a context nothing is built and dialog
     * keeps its earlier value.
     */
    override fun createDialog() {
        context?.let { c:Context ->
            val optionsDialog = OptionsDialogView(c)

            optionsDialog.apply {
                setHeaderText(c.getString(R.string.cancel_ovo_topup))
                setTitle(c.getString(R.string.ovo_failure_topup_title))
                setSubtitle(c.getString(R.string.ovo_failure_topup_subtitle))
                setFooterText(c.getString(R.string.ovo_failure_topup_footer))
                setFirstClickListener {
                    optionsDialog.dismiss()
                    resetOvoSession()
                }
                setSecondClickListener {
                    optionsDialog.dismiss()
                }
                setCancelable(false)
            }
            dialog = optionsDialog
        }
    }

    override fun createClient(view: View): PaymentWebViewClient = PaymentRedirectClient(this, 4)

    /**
     * For example, modes 2 and 3 return true, while the default mode 1 and mode 4 return false.
     */
    override fun isDokuWebview(): Boolean = webViewMode == 2 || webViewMode == 3

    override fun enableClientFlag() {
        super.enableClientFlag()

        // super runs first so the base setup comes before the load. ovoUrl is empty when no
        // "ovo_url" argument was given.
        webView.loadUrl(ovoUrl)
    }

    fun navigateAfterPayment() {
        if (fromStatus) {
            // backToFragmentId is always R.id.teroshopCartFragment, however this screen was
            // reached.
            val bundle = bundleOf("order_id" to orderId, "backToFragmentId" to R.id.teroshopCartFragment)
            navigateSafeWithDefaults(R.id.OVO3WebviewFragment, R.id.action_OVO3WebviewFragment_to_OVO3SuccessFragment, args = bundle)
        } else {
            navigateUp()
        }
    }

    /** The payment is done (see navigateAfterPayment). */
    fun finishPayment() = navigateAfterPayment()

    fun resetOvoSession() {
        ovo3SharedViewModel.cancelOVO()

        // After cancelOVO has run, the self action opens a new instance of this screen.
        navigateSafeWithDefaults(R.id.OVO3WebviewFragment, R.id.action_OVO3WebviewFragment_self)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no bundle the fields keep their defaults: empty URL, mode 1, not from status, order
        // id 0 and an empty order code.
        arguments?.let {
            ovoUrl = it.getString("ovo_url", "")
            webViewMode = it.getInt("webview_mode", 1)
            fromStatus = it.getBoolean("from_status", false)
            orderId = it.getInt("order_id", 0)
            orderCode = it.getString("order_code", "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let { vm ->
            ovo3SharedViewModel = ViewModelProvider(vm)[OVO3SharedViewModel::class.java]

            // Set to false each time this view is created, in the activity-scoped model that the
            // other OVO screens also read.
            ovo3SharedViewModel.shouldOpenWebview = false
        }
    }

    override fun isReceiptWebview(): Boolean = true

}
