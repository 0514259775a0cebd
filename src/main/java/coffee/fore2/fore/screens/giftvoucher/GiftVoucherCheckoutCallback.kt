/*
 * Reacts to the results of a gift voucher checkout in the order set by its integer domain. Domain
 * 0 takes a Boolean result, ends the loading state and, on success, submits a cart update whose
 * callback is a new domain 1 instance. Domain 1, given true, starts loading again and posts the
 * cart payment request; the response goes to the view model through ApiResponseHandler2 and
 * PaymentCallback. Any other domain shows an alert sheet that is kept on the fragment.
 */
package coffee.fore2.fore.screens.giftvoucher

import android.view.View
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.ApiResponseHandler2
import coffee.fore2.fore.screens.ViewActionHandler
import coffee.fore2.fore.screens.payments.PaymentCallback
import coffee.fore2.fore.uiparts.MessageSheet
import app.network.handlers.ResponseListener
import org.json.JSONObject

class GiftVoucherCheckoutCallback(
    val fragment: GiftVoucherCheckoutFragment,
    val domain: Int
) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        when (domain) {
            0 -> {
                // Throws ClassCastException unless the result is a Boolean; a null result also
                // fails here.
                val success = param as Boolean
                fragment.dravoTiaViewModel().loadingState.value = false
                if (success) {
                    // Chains to domain 1, so the payment is only requested once the cart update
                    // reports that a cart exists.
                    fragment.dravoTiaViewModel().submitCartUpdate(null, GiftVoucherCheckoutCallback(fragment, 1))
                }
            }
            1 -> {
                val cartExists = param as Boolean
                if (cartExists) {
                    val viewModel = fragment.dravoTiaViewModel()
                    viewModel.loadingState.value = true
                    // Sends the cart payment request
                    val paymentCallback = PaymentCallback(viewModel, 15)
                    val responseHandler = ApiResponseHandler2(paymentCallback, 18)
                    val request = com.bumptech.glide.ApiRequestFactory.post("checkout/cart/pay", JSONObject())
                    request.setListener(ResponseListener(responseHandler))
                    val requestQueue = coffee.fore2.fore.network.EndpointManager.apiClient
                    // When apiClient is null, nothing is sent and loadingState stays true.
                    requestQueue?.add(request)
                }
            }
            else -> {
                val view = param as View
                // The sheet is built once and then reused, so each later call only shows it again.
                if (fragment.alertDialog == null) {
                    val dialogContext = fragment.requireContext()
                    val sheet = MessageSheet(dialogContext, true)
                    sheet.setClickAction(ViewActionHandler(19, fragment, sheet))
                    sheet.setValueText(fragment.getString(R.string.common_alert))
                    sheet.setLabelText(fragment.getString(R.string.common_got_it))
                    sheet.setButtonText2(fragment.getString(R.string.basket_alert_text))
                    fragment.alertDialog = sheet
                }
                fragment.alertDialog?.show()
            }
        }
    }
}
