/*
 * Drives the subscription checkout, with the kind deciding which role each instance plays. Kind 2
 * is the checkout action: it disables checkout, then changes the plan, retries an order or creates
 * a new order. For a plan change, instances of kind 0 and kind 1 of this class serve as the
 * success and error callbacks. Kind 0 logs the plan and either opens a payment page or shows
 * success. Kind 1 shows the error and re-enables checkout. Any other kind sets the checkout
 * enabled state from a Boolean.
 */
package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import app.appsflyer.AnalyticsTracker
import coffee.fore2.fore.data.repository.ResponseCallbackHandler
import coffee.fore2.fore.data.repository.SubscriptionRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.viewmodel.MultiActionCallback
import coffee.fore2.fore.viewmodel.ViewCallbacks
import org.json.JSONObject
import app.network.handlers.ResponseListener
import coffee.fore2.fore.screens.CheckoutResultHandler

class SubscriptionCheckoutFunction(val kind: Int, val fragment: SubscriptionCheckoutFragment) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any {
    when (kind) {
      0 -> {
        val url = p1 as String
        val params = hashMapOf(fragment.getString(2132019663) to fragment.paymentViewModel().planName,
                               fragment.getString(2132019661) to fragment.paymentViewModel().planPrice)
        AnalyticsTracker.logEvent(fragment.getString(2132017246), params)

        // An empty url means no external payment step is needed, so the success screen is shown
        // directly.
        if (url.isNotEmpty()) {
          // The flag is set before leaving the screen, so the payment state is marked pending
          // while the user is on the payment page.
          fragment.paymentViewModel().awaitingPayment = true
          val paymentType = fragment.paymentViewModel().selectedPaymentMethod.value ?: 0
          // Types 68, 4 and 35 each open a payment page with the url under their own bundle key;
          // any other type navigates nowhere.
          when (paymentType) {
            68 -> {
              fragment.navigateSafeWithDefaults(
                2131365477, 2131362204, bundleOf(
                  Pair("doku_url", url),
                  Pair("prev_fragment_id", 2131365479),
                  Pair("change_plan", true)))
            }
            4 -> {
              fragment.navigateSafeWithDefaults(
                2131365477, 2131362205, bundleOf(Pair("gopay_url", url)))
            }
            35 -> {
              fragment.navigateSafeWithDefaults(
                2131365477, 2131362206, bundleOf(
                  Pair("shopee_url", url), Pair("webview_mode", 2)))
            }
          }
        } else fragment.showSuccessScreen()
      }
      1 -> {
        val error = p1 as EndpointError
        fragment.context?.let { ctx ->
          ForeToast.createWarningToast(ctx).showErrorOrDefault(error, "Something wrong when trying to change plan")
        }
        // Checkout is re-enabled so the user can try again after the failure.
        fragment.paymentViewModel().setCheckoutEnabled(true)
      }
      2 -> {
        // All three paths disable checkout first, so repeated taps cannot send a second request
        // before the response arrives.
        if (fragment.paymentViewModel().isChangingPlan) {
          fragment.paymentViewModel().setCheckoutEnabled(false)
          val viewModel = fragment.paymentViewModel()
          val onChangePlanSuccess = SubscriptionCheckoutFunction(0, fragment)
          val onChangePlanError = SubscriptionCheckoutFunction(1, fragment)
          // A missing plan or payment method is sent as id 0.
          val planId = viewModel.selectedPlan.value?.id ?: 0
          val paymentMethodId = viewModel.selectedPaymentMethod.value ?: 0
          SubscriptionRepository.changePlan(planId, paymentMethodId,
            MultiActionCallback(onChangePlanSuccess, 10),
            MultiActionCallback(onChangePlanError, 11))
        } else if (fragment.isRetry) {
          fragment.paymentViewModel().setCheckoutEnabled(false)
          val viewModel = fragment.paymentViewModel()
          val orderId = fragment.orderId
          val onComplete = CheckoutResultHandler(fragment, 0)
          val paymentMethodId = viewModel.selectedPaymentMethod?.value ?: 0
          val handler = ResponseCallbackHandler(ViewCallbacks(onComplete, 12), 14)
          val body = JSONObject()
          body.put("pymtd_id", paymentMethodId)
          // The order id is added only when positive, so an id of 0 sends a body holding just the
          // payment method.
          if (orderId > 0) {
            body.put("subscr_order_id", orderId)
          }
          val request = com.bumptech.glide.ApiRequestFactory.post("subscription/retry-order", body)
          request.addListener(ResponseListener(handler))
          coffee.fore2.fore.network.EndpointManager.apiClient?.enqueue(request)
        } else {
          fragment.paymentViewModel().setCheckoutEnabled(false)
          val viewModel = fragment.paymentViewModel()
          val onComplete = CheckoutResultHandler(fragment, 1)
          val planId = viewModel.selectedPlan.value?.id ?: 0
          val paymentMethodId = viewModel.selectedPaymentMethod.value ?: 0
          val handler = ResponseCallbackHandler(ViewCallbacks(onComplete, 11), 17)
          val body = JSONObject()
          body.put("pymtd_id", paymentMethodId)
          body.put("subscr_plan_id", planId)
          val request = com.bumptech.glide.ApiRequestFactory.post("subscription/create-order", body)
          request.addListener(ResponseListener(handler))
          coffee.fore2.fore.network.EndpointManager.apiClient?.enqueue(request)
        }
      }
      else -> {
        // The argument must be a Boolean; it becomes the checkout enabled state as given.
        val source = p1 as Boolean
        fragment.paymentViewModel().setCheckoutEnabled(source)
      }
    }

    return Unit
  }
}
