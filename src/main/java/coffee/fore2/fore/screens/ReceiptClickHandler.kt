/*
 * Handles the receipt screen's clicks and one API response. Each instance is built with an integer
 * action id, and each invoke call branches on that id. The ids cover cancelling an order through a
 * confirm dialog, retrying payment with a continue-pay request, opening the order dialog,
 * reloading the order, starting a review, and opening the e-receipt web view. Most branches read
 * or change state on the fragment's orderViewModel.
 */
package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import app.adapter.ClickHandler
import android.view.View
import api.ApiResponse
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.GooglePayModel
import coffee.fore2.fore.data.repository.ApiResponseHandler2
import coffee.fore2.fore.uiparts.ConfirmDialog
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.viewmodel.ResponseHandler2
import coffee.fore2.fore.uiparts.ForeToast
import kotlin.jvm.internal.Ref
import app.model.QrPaymentModel
import app.network.handlers.ResponseListener
import org.json.JSONObject
import coffee.fore2.fore.screens.ResultHandler

/**
 * Implements Function1 so one instance can serve as a callback; p1 is cast to View or ApiResponse
 * depending on the id.
 */
class ReceiptClickHandler(private val fragment: ReceiptFragment, id: Int) : Function1<Any?, Unit> {
    private val actionId = id
    
    override operator fun invoke(p1: Any?) {
        when (actionId) {
            0 -> {
                val titleText: String
                val subtitleText: String
                val secondaryText: String
                var primaryText: String
                val cancelButton = p1 as View?
                if (fragment.orderViewModel.canCancelOrder()) {
                    // The dialog appears only while canCancelOrder is true and the fragment still
                    // has a context; a detached fragment shows nothing.
                    fragment.context?.let { context ->
                        val cancelDialog = ConfirmDialog(context, false, false)
                        titleText = fragment.getString(R.string.warning_cancel_order)
                        cancelDialog.setTitleText(titleText)
                        subtitleText = fragment.getString(R.string.warning_cancel_order_body)
                        cancelDialog.setSubtitleText(subtitleText)
                        cancelDialog.disableAllCaps()
                        primaryText = fragment.getString(R.string.continue_caps)
                        cancelDialog.setPrimaryText(primaryText)
                        // Confirming is handed to ClickHandler with id 10, along with the dialog,
                        // fragment and context; the secondary button only gets a label here.
                        cancelDialog.setPrimaryClickListener(ClickHandler(cancelDialog, fragment, context, 10))
                        secondaryText = fragment.getString(R.string.order_view_order_new)
                        cancelDialog.setSecondaryText(secondaryText)
                        cancelDialog.show()
                    }
                } else {
                    // Reached only when the button was tapped although canCancelOrder returned
                    // false; nothing but an error log results.
                    io.sentry.android.core.SentryLogcatAdapter.e("Receipt", "Cancel button clicked when cannot be clicked!")
                }
            }
            1 -> {
                val repayButton = p1 as View?
                if (fragment.orderViewModel.isPaymentMethodUnsupported() && !fragment.orderViewModel.processing) {
                    // Repay runs only for an unsupported payment method while no request is
                    // processing. A missing order or payment method falls back to id 0 and takes
                    // the request path, while id 78 shows a warning toast instead.
                    if (fragment.orderViewModel.orderLive.value?.paymentMethod?.paymentId
                                ?: 0 == 78
                    ) {
                        ForeToast.createWarningToast(fragment.requireContext())
                                .showMessage(fragment.resources.getString(R.string.deprecated_payment_method))
                    } else {
                        // Set before the request is queued, so the processing check above turns
                        // away further taps.
                        fragment.orderViewModel.processing = true
                        val viewModel = fragment.orderViewModel
                        val callback = ResultHandler(fragment, 2)
                        val orderId = viewModel.orderLive.value?.id ?: 0
                        val result = Ref.ObjectRef<QrPaymentModel>()
                        // The holder starts with an empty QrPaymentModel, so it is never null when
                        // given to ResponseHandler2 together with the ResultHandler for id 2.
                        result.element = QrPaymentModel("", "", 0L, GooglePayModel())
                        val responseHandler = ApiResponseHandler2(ResponseHandler2(8, result, callback), 27)
                        val params = JSONObject()
                        params.put("uor_id", orderId)
                        val request = com.bumptech.glide.ApiRequestFactory.post("checkout/cart/continue-pay", params)
                        request.setListener(ResponseListener(responseHandler))
                        // With a null apiClient the safe call skips enqueue, and no response
                        // handler runs.
                        coffee.fore2.fore.network.EndpointManager.apiClient?.enqueue(request)
                    }
                }
            }
            2 -> {
                val helpButton = p1 as View?
                fragment.showOrderDialog()
            }
            3 -> {
                val helpButton = p1 as View?
                fragment.showOrderDialog()
            }
            4 -> {
                val it = p1 as ApiResponse?
                val viewModel = fragment.orderViewModel
                // Skips the reload while a load is already running, so responses don't start
                // overlapping loads.
                if (!viewModel.loading) {
                    viewModel.loadOrder(fragment.orderId, null)
                }
            }
            5 -> {
                val writeReviewButton = p1 as View?
                if (fragment.orderViewModel.hasPendingReview()) {
                    // While the cart still holds items, a dialog is shown instead of saving the
                    // review; its secondary button goes to ViewActionHandler with id 16.
                    if (!fragment.orderViewModel.appPreference.isCartEmpty()) {
                        fragment.context?.let {
                            val dialog = app.format.DialogFactory.create(it)
                            dialog.setSecondaryClickListener(ViewActionHandler(16, fragment, dialog))
                            dialog.show()
                        }
                    } else {
                        val viewModel = fragment.orderViewModel
                        val receiptResultHandler = ReceiptResultHandler(fragment, 0)
                        val order = viewModel.order.value
                        if (order != null) {
                            viewModel.appPreference.saveReview(order, receiptResultHandler)
                        }
                    }
                }
            }
            else -> {
                // Every id other than 0 to 5 lands here. The bundle keys match the ones
                // ReceiptWebViewFragment reads, and each value becomes an empty string when the
                // order or field is null.
                val receiptTypeButton = p1 as View?
                navigateSafeWithDefaults(fragment, R.id.receipts_to_receiptWebView, 2131362151,
                        bundleOf(Pair("receipt_url", fragment.orderViewModel.orderLive.value?.eReceiptUrl
                                ?: ""), Pair("receipt_download_url", fragment.orderViewModel.orderLive.value?.eReceiptUrlDownload
                                ?: ""), Pair("receipt_id", fragment.orderViewModel.orderLive.value?.code
                                ?: ""))
                )
            }
        }
    }
}
