/*
 * Shows a payment page in a web view. onCreate reads the page URL, the previous screen id and the
 * order id from the arguments. onViewCreated adjusts the header, calls enableClientFlag to load
 * the URL and starts the shared PayNowViewModel. createClient returns the single pageCallback
 * instead of a new client, so every view this fragment creates shares that object. startObserving
 * stops the page from opening new windows and hands downloads to an outside app. showDialog picks
 * the next screen from previousFragmentId.
 */
package coffee.fore2.fore.screens.payments

import androidx.core.os.bundleOf
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import coffee.fore2.fore.R as uiR
import coffee.fore2.fore.screens.BaseWebViewFragment
import coffee.fore2.fore.utils.PaymentWebViewClient
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.navigateUp
import viewmodels.PayNowViewModel

class PayNowWebviewFragment() : BaseWebViewFragment() {

    var payNowUrl = ""
    var previousFragmentId = 0
    var orderId = 0

    val payNowViewModel: PayNowViewModel by activityViewModels()

    val pageCallback = PaymentRedirectClient(this, 5)

    override fun getScreenNameRes(): Int = uiR.string.screen_screen_paynow

    override fun isReceiptWebview(): Boolean = true
    override fun isDokuWebview(): Boolean = true

    override fun showDialog() {
        // Coming from the payment detail screen, popping back returns there. From anywhere else,
        // the detail screen for orderId opens with the payment list as its back target.
        if (previousFragmentId == uiR.id.payment_detail_fragment)
            navigateUp()
        else
            navigateSafeWithDefaults(
                uiR.id.pay_now_webview_fragment,
                uiR.id.go_to_payment_detail,
                bundleOf(
                    Pair("order_id", orderId),
                    Pair("backToFragmentId", uiR.id.payment_list_fragment)
                )
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Each getter has a default, so missing arguments give an empty URL and zero ids. An
            // orderId of 0 then goes to the detail screen as it is.
            payNowUrl = it.getString("paynow_url", "")
            previousFragmentId = it.getInt("prev_fragment_id", 0)
            orderId = it.getInt("arg_order_id", 0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes any dialog still showing so it does not outlive the view.
        dialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerBar.setRightVisibility(View.GONE)
        headerBar.setLeftDrawable(
            ResourcesCompat.getDrawable(resources, uiR.drawable.ic_close, null)
        )
        enableClientFlag()
        payNowViewModel.onInit()
    }

    override fun createClient(view: View): PaymentWebViewClient {
        return pageCallback
    }

    override fun enableClientFlag() {
        super.enableClientFlag()
        // Runs after the base call, so the page loads only once the client flag is set. It loads
        // again each time enableClientFlag is called.
        webView.loadUrl(payNowUrl)
    }

    override fun startObserving() {
        super.startObserving()
        // Keep pages from opening extra windows
        webView.apply {
            webChromeClient = WebChromeClient()
            settings.apply {
                javaScriptCanOpenWindowsAutomatically = false
                setSupportMultipleWindows(false)
            }
            // Any download the page starts is sent as an ACTION_VIEW intent for its URL, so
            // another app handles it instead of the web view.
            setDownloadListener(DownloadListener { url, _, _, _, _ ->
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                startActivity(i)
            })
        }
    }
}
