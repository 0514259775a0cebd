/*
 * Intercepts web-view navigations for several payment flows, where type picks the flow and the
 * fragment class the client casts to: 0 DanaLoginFragment, 1 DokuWebviewFragment, 2
 * GopayLoginFragment, 3 GopayWebviewFragment, 4 OVO3WebviewFragment, 5 PayNowWebviewFragment, 6
 * ShopeeWebviewFragment, and any other value StripeWebviewFragment. Each branch checks the
 * requested URL for a return redirect. On a match it returns true so the WebView does not load the
 * page, and it either queues a server call built by ApiRequestFactory on EndpointManager.apiClient
 * or navigates. Callbacks such as DanaLoginCallback, OvoConfirmCallback and PaymentActionHandler
 * receive the server results. isHostOf limits matches to a domain and its subdomains, and
 * returnToCaller handles leaving the ShopeeWebviewFragment screen.
 */
package coffee.fore2.fore.screens.payments

import androidx.core.os.bundleOf
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.wallet.DanaHandler
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.EndpointManager
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.screens.BaseWebViewFragment
import coffee.fore2.fore.utils.PaymentWebViewClient
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.navigateUp
import androidx.navigation.fragment.findNavController
import app.callbacks2.CompleteCallback
import app.network.handlers.ResponseListener
import org.json.JSONObject
import app.ui.adapters.ResultHandler

/**
 * fragment and type must agree: each branch casts fragment with as, so a mismatch throws
 * ClassCastException once a non-null request arrives.
 */
class PaymentRedirectClient(
    val fragment: BaseWebViewFragment,
    val type: Int
) : PaymentWebViewClient() {

    /**
     * The WebView calls this for each navigation; returning true cancels that load and false lets
     * the WebView continue, so every branch answers false for a null request or a URL it does not
     * recognise.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        when (type) {
            0 -> {
                var isIntercepted = false

                if (request != null) {
                    val danaUser = DanaHandler.danaUser

                    // Only a redirect to this host carrying auth_code and this attempt's state is taken over; the code is
                    // sent to the server to link the account, and DanaLoginCallback type 0 handles
                    // the result.
                    if (isHostOf(request.url.host, "api.cafe.example")) {
                        // getQueryParameter returns the decoded value or null; an empty auth_code
                        // counts as present and is still sent.
                        val authCode = request.url.getQueryParameter("auth_code")
                        // A state that is absent or differs from oauthState leaves the redirect to
                        // the WebView, so a redirect belonging to another login attempt is not
                        // linked.
                        if (authCode != null && request.url.getQueryParameter("state") == (fragment as DanaLoginFragment).oauthState) {
                            isIntercepted = true
                            val onLinkSuccess = DanaLoginCallback(fragment as DanaLoginFragment,0)
                            val body = JSONObject()
                            body.put("auth_code", authCode)
                            val linkApi = ApiRequestFactory.createRequest("dana/user/save", body)
                            linkApi.addListener(ResponseListener(ResultHandler(onLinkSuccess, 3)))
                            // When apiClient is null the call is skipped, yet the navigation is
                            // still reported as intercepted.
                            EndpointManager.apiClient?.enqueue(linkApi)
                        }
                    }
                }

                return isIntercepted
            }
            1 -> {
                var isIntercepted = false
                if (request != null) {
                    val doku = fragment as DokuWebviewFragment
                    val paymentViewModel = doku.viewModel
                    // Every URL on this domain or a subdomain ends the web flow, not just the
                    // thank-you page.
                    if (isHostOf(request.url.host, "cafe.example")) {
                        isIntercepted = true
                        // The header is disabled before any navigation or server call, so it can't
                        // be used while those run.
                        doku.headerBar.setButtonsClickable(false)
                        // selectedHistoryLiveData is cleared on every matched redirect, whichever
                        // path follows.
                        doku.dokuViewModel.selectedHistoryLiveData.value = false
                        // This is an exact string comparison: the same page with a query string or
                        // a trailing slash yields false.
                        doku.viewModel.isThankYouPage =
                            request.url.toString() == "https://cafe.example/thankyou-page"

                        // This path navigates at once with a success bundle and skips the
                        // confirm-pay call entirely.
                        if (doku.changePayment) {
                            val bundle = bundleOf(
                                "subs_success_pay" to true,
                                "subs_selected_payment" to 68

                            )
                            doku.navigateSafeWithDefaults(
                                2131363171,
                                2131361959,
                                bundle
                            )
                        } else {
                            // Buttons in buttonIds, the subscription-change flags and a plan's checkout
                            // return to the caller; only subsTryPayment also confirms the order first.
                            if (doku.selectedButtonId in doku.buttonIds || doku.changePlan || doku.changePayment || doku.subsCancelChanges || doku.prevFragmentId == R.id.subscriptionListFragment) {
                                // isRefreshing is set before the screen leaves, so it is already
                                // true when the previous screen is shown again.
                                if (doku.subsFromReceipt) {
                                    doku.dokuViewModel.isRefreshing = true
                                }
                                if (doku.selectedButtonId == R.id.subsTryPayment) {
                                    val confirmApi = ApiRequestFactory.createRequest(
                                        "order/${doku.orderId}/confirm-pay",
                                        JSONObject()
                                    )
                                    // Going back waits for the confirm-pay listener instead of
                                    // happening immediately.
                                    confirmApi.addListener(ResponseListener { doku.navigateUp() })
                                    EndpointManager.apiClient?.enqueue(confirmApi)
                                } else {
                                    doku.navigateUp()
                                }
                            } else {
                                // continueChangePlan opens the subscription checkout with the
                                // prepared subsCheckoutBundle and marks the web-view model
                                // pending, without confirming any order.
                                if (doku.continueChangePlan) {
                                    doku.webviewViewModel.pending = true
                                    doku.navigateSafeWithDefaults(
                                        2131363171,
                                        2131361961,
                                        doku.subsCheckoutBundle
                                    )
                                } else {
                                    val confirmApi = ApiRequestFactory.createRequest(
                                        "order/${doku.orderId}/confirm-pay",
                                        JSONObject()
                                    )
                                    // The default path confirms the order and opens the order
                                    // screen only from the listener.
                                    confirmApi.addListener(ResponseListener { doku.navigateToOrder() })
                                    EndpointManager.apiClient?.enqueue(confirmApi)
                                }

                            }
                        }
                    }
                }

                return isIntercepted
            }
            2 -> {
                var isIntercepted = false

                if (request != null) {
                    val gopay = fragment as GopayLoginFragment
                    val paymentViewModel = gopay.loginViewModel
                    // This is a prefix match on the whole URL string: scheme and host must match
                    // exactly, while anything after download-apps, such as a query, still matches.
                    if (request.url.toString()
                            .startsWith("https://cafe.example/download-apps")
                    ) {
                        isIntercepted = true
                        // From a checkout, the list that opened the link screen takes the linked
                        // GoPay, as the other wallets return there; otherwise the GoPay page.
                        if (paymentViewModel.fromCheckout) gopay.findNavController().popBackStack(R.id.gopayLinkFragment, true)
                        else gopay.navigateSafeWithDefaults(2131363567, 2131362011)
                    }
                }

                return isIntercepted
            }
            4 -> {
                var isIntercepted = false
                if (request != null) {
                    val requestUrl = request.url

                    val ovo = fragment as OVO3WebviewFragment

                    // Falls back to the URL passed in the fragment arguments
                    if (ovo.ovoUrl.isNullOrBlank()) {
                        // ovoUrl is refilled from the arguments only while it is null or blank, so
                        // a value already set is kept across later navigations.
                        ovo.arguments?.let { ovo.ovoUrl = it.getString("ovo_url", "") }
                    }
                    // The expected return address is the destination query parameter of ovoUrl; a
                    // blank ovoUrl or a missing parameter gives null, and then nothing is
                    // intercepted.
                    val recentUrl = Uri.parse(ovo.ovoUrl)
                    val redirect = recentUrl.getQueryParameter("destination")
                    // Only hosts are compared, exactly and with case: any path on the destination
                    // host matches, but a subdomain of it does not.
                    redirect?.let { redirectUrl ->
                        if (Uri.parse(redirectUrl).host == requestUrl.host) {
                            var authCode: String? = null
                            request.url.getQueryParameter("response")?.let {
                                // getQueryParameter has already decoded the value once; URLDecoder
                                // decodes it again before parsing, and malformed JSON throws
                                // JSONException out of this method.
                                val decodedResponse = java.net.URLDecoder.decode(it,"UTF-8")
                                val json = JSONObject(decodedResponse)
                                // optString gives an empty string when authCode is missing, and
                                // the isNotBlank check below then rejects it.
                                authCode = json.optString("authCode")
                            }

                            authCode?.let { code ->
                                if (code.isNotBlank()) {
                                    isIntercepted = true
                                    ovo.headerBar.setButtonsClickable(false)

                                    // paymentStep picks both the endpoint and the
                                    // OvoConfirmCallback type, and the two do not share numbers:
                                    // step 1 uses type 1, step 3 type 3, step 4 type 2 and step 2
                                    // type 0. Any other step still disables the header and returns
                                    // true but sends nothing.
                                    when (ovo.paymentStep) {
                                        1 -> {
                                            val body = JSONObject()
                                            body.put("code", code)
                                            val paymentRequest = ApiRequestFactory.createRequest("ovo/link", body)
                                            paymentRequest.addListener(
                                                ResponseListener(ResultHandler(OvoConfirmCallback(ovo,1), 10))
                                            )
                                            EndpointManager.apiClient?.enqueue(paymentRequest)
                                        }
                                        3 -> {
                                            val body = JSONObject()
                                            body.put("code", code)
                                            val paymentRequest = ApiRequestFactory.createRequest("ovo/pay-subs", body)
                                            paymentRequest.addListener(
                                                ResponseListener(ResultHandler(OvoConfirmCallback(ovo,3), 11))
                                            )
                                            EndpointManager.apiClient?.enqueue(paymentRequest)
                                        }
                                        4 -> {
                                            val body = JSONObject()
                                            body.put("code", code)
                                            val paymentRequest = ApiRequestFactory.createRequest("ovo/renew", body)
                                            paymentRequest.addListener(
                                                ResponseListener(ResultHandler(OvoConfirmCallback(ovo,2), 8))
                                            )
                                            EndpointManager.apiClient?.enqueue(paymentRequest)
                                        }
                                        2 -> {
                                            val order = ovo.orderCode
                                            // The ovo_snap flag switches both the endpoint and the
                                            // body: with it on, the order code and the auth code
                                            // go under uor_code and auth_code.
                                            val isSnap = FeatureFlags.isEnabled("ovo_snap")
                                            val body = JSONObject()
                                            if (isSnap) {
                                                body.put("uor_code", order)
                                                body.put("auth_code", code)
                                            } else {
                                                body.put("code", code)
                                            }
                                            val paymentRequest = ApiRequestFactory.createRequest(
                                                if (isSnap) "payment/ovo/pay" else "ovo/pay",
                                                body
                                            )
                                            paymentRequest.addListener(
                                                ResponseListener(ResultHandler(OvoConfirmCallback(ovo,0), 9))
                                            )
                                            EndpointManager.apiClient?.enqueue(paymentRequest)

                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                return isIntercepted
            }
            5 -> {
                var isIntercepted = false
                if (request != null) {
                    val paynow = fragment as PayNowWebviewFragment
                    val paynowViewModel = paynow.payNowViewModel
                    // No server call is made in this branch; isThankYouPage is stored before
                    // showDialog runs.
                    if (isHostOf(request.url.host, "cafe.example")) {
                        isIntercepted = true
                        paynow.headerBar.setButtonsClickable(false)
                        paynowViewModel.isThankYouPage =
                            request.url.toString() == "https://cafe.example/thankyou-page"
                        paynow.showDialog()
                    }
                }

                return isIntercepted
            }
            6 -> {
                var isIntercepted = false
                if (request != null) {
                    val shopee = fragment as ShopeeWebviewFragment
                    val paymentType = shopee.paymentType
                    val paymentViewModel = shopee.shopeeViewModel

                    // paymentType 1 expects a redirect carrying authCode, and 2 expects a redirect
                    // to this domain with a result; any other paymentType falls through and
                    // intercepts nothing.
                    when (paymentType) {
                        1 -> {
                            val authCode = request.url.getQueryParameter("authCode")
                            // The authCode check comes first and ignores the host, so a redirect
                            // on any host with a non-blank authCode is bound; the domain check
                            // applies only when there is no authCode.
                            if (!authCode.isNullOrBlank()) {
                                isIntercepted = true
                                paymentViewModel.loadingLiveData.value = true
                                val onFinishLinking = CompleteCallback(23,paymentViewModel, PaymentCallback(shopee,0))
                                // The shopee_snap flag chooses between the snap and plain bind
                                // endpoints, and the body is the same for both.
                                val isSnap = FeatureFlags.isEnabled("shopee_snap")
                                val body = JSONObject()
                                body.put("auth_code", authCode)
                                val linkApi = ApiRequestFactory.createRequest(
                                    if (isSnap) "shopee-pay/snap/bind" else "shopee-pay/bind",
                                    body
                                )
                                linkApi.addListener(ResponseListener(ResultHandler(onFinishLinking, 16)))
                                EndpointManager.apiClient?.enqueue(linkApi)
                            } else if (isHostOf(request.url.host, "cafe.example")) {
                                isIntercepted = true
                                shopee.navigateUp()
                            }

                            // Each paymentType case returns directly, so only an unmatched
                            // paymentType reaches the final return.
                            return isIntercepted
                        }
                        2 -> {
                            if (isHostOf(request.url.host, "cafe.example")) {
                                isIntercepted = true
                                // A missing or non-numeric result becomes 0, so only result=100
                                // confirms the order; for example, result=99 or result=done goes
                                // to returnToCaller(false).
                                paymentViewModel.progress = request.url.getQueryParameter("result")?.toIntOrNull() ?: 0
                                if (paymentViewModel.progress == 100) {
                                    val order = shopee.orderId
                                    val linkApi2 = ApiRequestFactory.createRequest(
                                        "order/$order/confirm-pay",
                                        JSONObject()
                                    )
                                    linkApi2.addListener(ResponseListener(PaymentActionHandler(this,9)))
                                    EndpointManager.apiClient?.enqueue(linkApi2)
                                } else {
                                    returnToCaller(false)
                                }
                            }
                            return isIntercepted
                        }
                    }
                }

                return isIntercepted
            }
            3 -> {
                var isIntercepted = false

                if (request != null) {
                    val gopay = fragment as GopayWebviewFragment
                    val paymentViewModel = gopay.paymentViewModel
                    // This is a prefix match, so the thank-you page still matches with its result
                    // query attached.
                    if (request.url.toString().startsWith("https://cafe.example/thankyou-page")) {
                        isIntercepted = true
                        // paymentSuccess is true only when result is exactly success in lower
                        // case; any other value, or none, counts as a failure.
                        gopay.paymentViewModel.paymentSuccess =
                            request.url.getQueryParameter("result") == "success"
                        if (gopay.paymentViewModel.paymentSuccess) {
                            val order = gopay.orderId
                            val paymentRequest = ApiRequestFactory.createRequest(
                                "order/$order/confirm-pay",
                                JSONObject()
                            )
                            paymentRequest.addListener(ResponseListener(PaymentActionHandler(gopay,0)))
                            EndpointManager.apiClient?.enqueue(paymentRequest)
                        } else {
                            // A failed result returns through handleBackResult(false) without any
                            // server call.
                            gopay.handleBackResult(false)
                        }
                    }
                }

                return isIntercepted
            }
            else -> {
                var isIntercepted = false
                if (request != null) {
                    // The else branch serves every other type value, including negatives, as the
                    // StripeWebviewFragment flow.
                    val stripe = fragment as StripeWebviewFragment
                    val stripeViewModel = stripe.stripeViewModel
                    if (isHostOf(request.url.host, "cafe.example")) {
                        isIntercepted = true
                        stripe.headerBar.setButtonsClickable(false)
                        stripeViewModel.isThankYouPage =
                            request.url.toString() == "https://cafe.example/thankyou-page"
                        // Only the exact thank-you URL confirms the order; any other URL on the
                        // domain shows the dialog instead.
                        if (stripeViewModel.isThankYouPage) {
                            val order = stripe.orderId
                            val paymentRequest = ApiRequestFactory.createRequest(
                                "order/$order/confirm-pay",
                                JSONObject()
                            )
                            paymentRequest.addListener(ResponseListener(PaymentActionHandler(stripe,10)))
                            EndpointManager.apiClient?.enqueue(paymentRequest)
                        } else {
                            stripe.showDialog()
                        }
                    }
                }

                return isIntercepted
            }
        }
    }

    /**
     * Matches the domain itself or any subdomain, ignoring case; the leading dot keeps lookalike
     * hosts out, so for cafe.example both shop.cafe.example and CAFE.EXAMPLE match but
     * xcafe.example does not. A null host gives false.
     */
    private fun isHostOf(host: String?, domain: String): Boolean =
        host != null && (host.equals(domain, ignoreCase = true) ||
            host.endsWith(".$domain", ignoreCase = true))

    /**
     * Assumes a ShopeeWebviewFragment. fromPaymentStatus wins over subsChangePayment: it opens
     * payment status for the order with statusFragment as the back target, subsChangePayment opens
     * subscription status carrying success, and otherwise the screen just goes back.
     */
    fun returnToCaller(success: Boolean) {
        val shopeeFragment = fragment as ShopeeWebviewFragment
        if (shopeeFragment.fromPaymentStatus) {
            val order: Int = shopeeFragment.orderId
            val bundle: Bundle = bundleOf(
                "order_id" to order,
                "backToFragmentId" to R.id.statusFragment
            )
            shopeeFragment.navigateSafeWithDefaults(
                2131365235,
                R.id.action_open_payment_status_fragment,
                bundle
            )
        } else if (shopeeFragment.subsChangePayment) {
            shopeeFragment.navigateSafeWithDefaults(
                2131365235,
                R.id.action_open_subs_payment_status_fragment,
                bundleOf(
                    "subs_success_pay" to success,
                    "subs_selected_payment" to 35
                )
            )
        } else {
            shopeeFragment.navigateUp()
        }
    }
}
