/*
 * Reacts to a three-part result (success flag, URL, EndpointError) for
 * PaymentListSubscriptionFragment and always returns Unit. On success, caseId 0 opens the URL in
 * the fragment, and any other caseId first copies the checkout origin into an activity-scoped view
 * model and then navigates with the URL. On failure, both show a warning toast, the second using a
 * string resource.
 */
package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import callbacks.AddressSelectionHandler
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.viewmodel.payments.OVO3SharedViewModel
import toasts.createWarningToast
import toasts.ToastPresenter

class PaymentSubscriptionCallback(
    @JvmField val fragment: PaymentListSubscriptionFragment,
    @JvmField val caseId: Int
) : AddressSelectionHandler {

    override fun invoke(success: Any?, url: Any?, error: Any?): Any? {
        when (caseId) {
            0 -> {
                when {
                    (success as Boolean) -> {
                        url as String
                        fragment.openPaymentUrl(url)
                    }
                    else -> {
                        error as EndpointError?
                        if (error != null) {
                            fragment.requireContext().createWarningToast().showError(error)
                        }
                    }
                }
            }
            else -> {
                when {
                    success as Boolean -> {
                        // The checkout origin is copied into the activity-scoped
                        // OVO3SharedViewModel before navigating. The copy is skipped when no
                        // activity is attached, but navigation still proceeds.
                        fragment.activity?.let { activity ->
                            ViewModelProviders.of(activity).get(OVO3SharedViewModel::class.java).apply {
                                fromCheckout = fragment.fromCheckout
                                checkoutFragmentId = fragment.checkoutFragmentId
                            }
                        }

                        // Passes the URL under ovo_url, which may be null because it is cast to
                        // String?, together with webview_mode 4.
                        fragment.navigateSafe(2131364526, 2131362080,
                            bundleOf(
                                "ovo_url" to url as String?,
                                "webview_mode" to 4
                            )
                        )
                    }
                    else -> fragment.context?.let { context ->
                        ToastPresenter.showError(context, 2132020531, "getString(...)",
                            context.createWarningToast(), error as EndpointError?)
                    }
                }
            }
        }
        return Unit
    }
}
