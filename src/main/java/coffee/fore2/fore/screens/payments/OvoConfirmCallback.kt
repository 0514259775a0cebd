package coffee.fore2.fore.screens.payments

import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.network.EndpointManager
import events.AppEvent
import coffee.fore2.fore.uiparts.ForeToast
import app.network.handlers.ResponseListener
import org.json.JSONObject
import wallet.AppEvents
import toasts.ToastPresenter

/**
 * (Boolean, EndpointError?) result callbacks of [OVO3WebviewFragment]; [mode] selects the flow.
 *
 * Every mode makes the header buttons clickable again and shows an error toast on failure.
 *
 * Mode 0: on success marks the shared view model confirmed and confirms payment of the order,
 *   on failure leaves through navigateAfterPayment().
 * Modes 1 and 2: on success destroy the WebView, post an event and reset the OVO session,
 *   on failure navigate up.
 * Other modes: on success mark the shared view model confirmed; navigate up in both cases.
 */
internal class OvoConfirmCallback(
    private val fragment: OVO3WebviewFragment,
    private val mode: Int,
) : ((Boolean, EndpointError?) -> Unit) {

    override fun invoke(confirmed: Boolean, error: EndpointError?) {
        when (mode) {
            0 -> {
                // Runs before the outcome is checked, so the header buttons become clickable again
                // on both success and failure.
                fragment.headerBar.setButtonsClickable(true)
                if (confirmed) {
                    // Only ever set to true here; a failed confirmation leaves the shared flag as
                    // it was.
                    fragment.ovo3SharedViewModel.confirmed = confirmed
                    val orderId = fragment.orderId
                    val sb = StringBuilder("order/")
                    sb.append(orderId)
                    sb.append("/confirm-pay")
                    val handler = PaymentActionHandler(fragment, 4)
                    // Builds the path "order/<orderId>/confirm-pay", e.g. order 123 gives
                    // "order/123/confirm-pay", sent with an empty JSON body.
                    val request = com.bumptech.glide.ApiRequestFactory.post(sb.toString(), JSONObject())
                    request.addListener(ResponseListener(handler))
                    // When EndpointManager.apiClient is null the request is silently dropped, and no handler runs.
                    EndpointManager.apiClient?.add(request)
                } else {
                    // Without a context, no toast is shown, but the navigation below still
                    // happens.
                    fragment.getContext()?.let { ctx ->
                        ToastPresenter.showError(
                            ctx,
                            2132020529,
                            "getString(...)",
                            ForeToast.createWarningToast(ctx),
                            error,
                        )
                    }
                    // A failed confirmation in this mode leaves through the payment exit path
                    // rather than a plain navigate up.
                    fragment.navigateAfterPayment()
                }
            }

            1 -> {
                fragment.headerBar.setButtonsClickable(true)
                if (confirmed) {
                    // The WebView is destroyed before the event is posted and the session reset,
                    // so nothing further loads in it.
                    fragment.webView.destroy()
                    // Modes 1 and 2 differ only in the event posted here, 19 here and 18 in mode
                    // 2.
                    AppEvents.post(AppEvent(19))
                    fragment.resetOvoSession()
                } else {
                    fragment.getContext()?.let { ctx ->
                        ToastPresenter.showError(
                            ctx,
                            2132020529,
                            "getString(...)",
                            ForeToast.createWarningToast(ctx),
                            error,
                        )
                    }
                    navigateUp(fragment)
                }
            }

            2 -> {
                fragment.headerBar.setButtonsClickable(true)
                if (confirmed) {
                    fragment.webView.destroy()
                    // Same steps as mode 1, with event 18 instead.
                    AppEvents.post(AppEvent(18))
                    fragment.resetOvoSession()
                } else {
                    fragment.getContext()?.let { ctx ->
                        ToastPresenter.showError(
                            ctx,
                            2132020529,
                            "getString(...)",
                            ForeToast.createWarningToast(ctx),
                            error,
                        )
                    }
                    navigateUp(fragment)
                }
            }

            else -> {
                fragment.headerBar.setButtonsClickable(true)
                if (confirmed) {
                    fragment.ovo3SharedViewModel.confirmed = confirmed
                } else {
                    fragment.getContext()?.let { ctx ->
                        ToastPresenter.showError(
                            ctx,
                            2132020529,
                            "getString(...)",
                            ForeToast.createWarningToast(ctx),
                            error,
                        )
                    }
                }
                // Sits outside the if, so this mode navigates up after both success and failure.
                navigateUp(fragment)
            }
        }
    }
}
