/*
 * Routes one callback type to many unrelated UI and network actions: the kind value picks a
 * branch, and each branch casts the three captured values and the single input to the types it
 * expects. The branches cover payment-row selection, lazy-list content, the home header's banners
 * and inbox badge, and FAQ votes. They also cover order-history dialogs, order cancellation from
 * three receipt screens, and a reason picker. Kind 0 passes its result to PaymentSelectCallback,
 * which fills the payment row once the handler reports its text. Kind 12 builds a kind-7 instance
 * as the listener of its cancel request, and the two share Ref holders for the cached order and
 * the error.
 */
package app.adapter

import androidx.core.os.bundleOf
import android.content.Context
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import api.ApiRequest
import api.ApiResponse
import app.callbacks.PaymentCommonViews
import app.databinding.SettingsBinding
import app.callbacks2.CompleteCallback
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.EligibleLoyaltyColumn
import coffee.fore2.fore.compose.EligibleLoyaltySeeAll
import coffee.fore2.fore.compose.StateUpdateHandler
import coffee.fore2.fore.compose.screens.SubHistoryListState
import coffee.fore2.fore.compose.screens.SubsHistoryFooter
import coffee.fore2.fore.compose.screens.SubsHistoryItem
import coffee.fore2.fore.compose.screens.SubsHistoryLoading
import coffee.fore2.fore.data.model.FaqModel
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.data.model.VoteResult
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel
import coffee.fore2.fore.data.repository.FaqRepository
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.data.repository.OrderRepository
import coffee.fore2.fore.data.repository.PurchasableRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.screens.ErrorTextHelper
import coffee.fore2.fore.screens.ErrorToastCallback
import coffee.fore2.fore.screens.OrderHistoryFragment
import coffee.fore2.fore.screens.ReceiptFragment
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherReceiptFragment
import coffee.fore2.fore.screens.purchasable.PurchasableReceiptFragment
import coffee.fore2.fore.uiparts.ConfirmDialog
import coffee.fore2.fore.uiparts.HomeHeaderVerB
import coffee.fore2.fore.uiparts.HomeInboxBannerState
import coffee.fore2.fore.uiparts.MessageSheet
import coffee.fore2.fore.uiparts.SubscriptionConfirmDialog
import coffee.fore2.fore.screens.AppUtils
import coffee.fore2.fore.viewmodel.ResponseHandler2
import coffee.fore2.fore.viewmodel.ResultCallback
import history.SubHistoryClickListener
import kotlin.jvm.internal.Ref
import app.network.handlers.ResponseListener
import me.relex.circleindicator.CircleIndicator
import coffee.fore2.fore.viewmodel.payments.PaymentHandler
import app.dravotia.ResultHandler

/**
 * The three captures have no fixed meaning; their types come from the branch that kind selects,
 * and a capture of the wrong type fails with ClassCastException at that branch's first cast. Any
 * kind outside 0 to 12 falls to the reason-picker branch.
 */
class ClickHandler(
    val captureA: Any?,
    val captureB: Any?,
    val captureC: Any?,
    val kind: Int
) : Function1<Any?, Any?> {
    /**
     * Every branch returns Unit except kind 2, which returns the header view it creates.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val isSelected = input as Boolean
                val holder = captureA as ItemViewHolder
                val showBalance = holder.settings.showBalance
                // The amount given to the balance check is the holder's balance only when settings
                // show it, and 0.0 otherwise; with that flag off, PaymentSelectCallback skips the
                // check, so the zero is never compared.
                val balanceRef = Ref.DoubleRef()
                balanceRef.element = if (showBalance) holder.balance else 0.0
                val paymentHandler = captureB as PaymentHandler
                val hasDetail = paymentHandler.hasDetail()
                // At most one of the two buttons is visible: a selected row shows the radio
                // button, and an unselected row shows the info button only if the handler has
                // detail; an unselected row without detail shows neither.
                val showInfo = !isSelected && hasDetail
                val views = holder.views as PaymentCommonViews
                views.radioButton.setVisibility(if (isSelected) View.VISIBLE else View.GONE)
                views.infoButton.setVisibility(if (showInfo) View.VISIBLE else View.GONE)
                val model = captureC as PaymentMethodModel
                if (isSelected) {
                    // A selected row waits for the handler's fetch to deliver its text; the
                    // callback is built with kind 1 so that it reads the views from this
                    // ItemViewHolder.
                    paymentHandler.fetch(
                        PaymentSelectCallback(
                            showBalance,
                            paymentHandler,
                            balanceRef,
                            holder,
                            model,
                            1
                        )
                    )
                } else {
                    // An unselected row shows a fixed string resource with the method icon, never
                    // in the error state, followed by refresh, the same pair of calls
                    // PaymentSelectCallback makes.
                    val text = views.context.getString(2132017411)
                    views.showDetail(text, false, true, model.iconUrl(), false)
                    views.refresh()
                }
                Unit
            }
            1 -> {
                val scope = input as LazyListScope
                // Items are split into columns of at most ten: 23 items become rows of 10, 10 and
                // 3, and an empty list yields no rows.
                val rows = (captureA as List<Any?>).chunked(10)
                val onItemClick = captureB as (Any?) -> Unit
                val onSeeAll = captureC as () -> Unit
                scope.items(rows) { row -> EligibleLoyaltyColumn(row, onItemClick) }
                // The see-all entry is emitted after the rows even when the list is empty.
                scope.item { EligibleLoyaltySeeAll(onSeeAll) }
                Unit
            }
            2 -> {
                val context = input as Context
                // This branch acts as a factory: it builds the header from the given context,
                // wires its three callbacks and returns it.
                val homeHeader = HomeHeaderVerB(context)
                homeHeader.onInboxClicked = captureA as () -> Unit
                homeHeader.setOnClickBanner(captureB as (Any?) -> Unit)
                // Banner position changes are written into the captured state through a kind-2
                // StateUpdateHandler; the wrapping lambda only discards its result so that the
                // listener returns Unit.
                homeHeader.onBannerPosChange = StateUpdateHandler(captureC as MutableState<Any?>, 2).let { h -> { pos: Int -> h(pos); Unit } }
                homeHeader
            }
            3 -> {
                val homeHeader = input as HomeHeaderVerB
                val banners = captureA as List<Any?>
                val adapter = homeHeader.bannerAdapter
                adapter.updateBanners(banners)
                adapter.refresh()
                val viewPager = homeHeader.bannerPager
                viewPager.I0 = true
                viewPager.J0.postDelayed(viewPager.K0, viewPager.G0)
                val position: Int
                // The pager starts at item 1 when B0 is set and at item 0 otherwise, without
                // animation, and the chosen index is also stored in H0.
                if (viewPager.B0) {
                    viewPager.setCurrentItem(1, false)
                    position = 1
                } else {
                    viewPager.setCurrentItem(0, false)
                    position = 0
                }
                viewPager.H0 = position
                val inboxState = captureB as HomeInboxBannerState
                // The inbox button accepts clicks only while the state allows opening the inbox.
                homeHeader.inboxButton.setClickable(inboxState.canOpenInbox)
                val headerCard = homeHeader.headerCard
                val inboxCount = inboxState.inboxUnreadCount
                // The unread badge appears only for a positive count and shows it as plain digits,
                // so 3 unread shows "3"; zero or less hides the card.
                if (inboxCount > 0) {
                    headerCard.setVisibility(View.VISIBLE)
                    homeHeader.headerText.setText(inboxCount.toString())
                } else {
                    headerCard.setVisibility(View.GONE)
                }
                // The indicator state may still be null before the indicator view exists, and then
                // no indicators are created; otherwise they are sized to the banner count.
                val indicator = (captureC as MutableState<CircleIndicator?>).value
                indicator?.createIndicators(banners.size, 0)
                Unit
            }
            4 -> {
                val text = input as String
                // The text is saved into the captured holder only when the first capture is null,
                // so a non-null first capture leaves the holder untouched; the callback runs with
                // the text either way.
                if (captureA as String? == null) {
                    val resultText = captureB as Ref.ObjectRef<String>
                    resultText.element = text
                }
                (captureC as (String) -> Unit).invoke(text)
                Unit
            }
            5 -> {
                val scope = input as LazyListScope
                val state = captureA as SubHistoryListState
                val histories = state.histories
                val onItemClick = captureB as SubHistoryClickListener
                val onFooter = captureC as () -> Unit
                // Rows come first, then the footer; the loading row goes after the footer only
                // while loading with at least one history, so an empty first load shows no loading
                // row from this branch.
                scope.items(histories) { history -> SubsHistoryItem(history, onItemClick) }
                scope.item { SubsHistoryFooter(onFooter) }
                if (state.isLoading && !state.histories.isEmpty()) {
                    scope.item { SubsHistoryLoading() }
                }
                Unit
            }
            6 -> {
                val response = input as ApiResponse
                // A failed response is turned into an EndpointError, while a success passes a null
                // error to the callback.
                val success = response.isSuccess()
                var error: EndpointError? = null
                if (!success) {
                    error = EndpointError.fromResponse(response)
                }
                val groups = FaqRepository.groupCache
                val faq = captureA as FaqModel
                // The cached FAQ is found by type id, then by FAQ id; when either lookup misses,
                // the cache is left as it was. The vote is written whether or not the request
                // succeeded, and the callback runs in every case.
                val faqGroupModel = groups.get(faq.faqTypeId)
                if (faqGroupModel != null) {
                    val faqModel = faqGroupModel.faqs.get(faq.faqId) as FaqModel?
                    if (faqModel != null) {
                        faqModel.vote = captureB as VoteResult
                    }
                }
                (captureC as ResultCallback).onResult(success, error)
                Unit
            }
            7 -> {
                // Listener for kind 12's cancel request. On success the payload is parsed with
                // fromJson into the shared error holder, and the cached order, if kind 12 found
                // one, is marked PROCESS; on failure the error is built from the response itself.
                val response = input as ApiResponse
                val success = response.isSuccess()
                val orderRef = captureA as Ref.ObjectRef<PurchasableOrderModel?>
                val resultRef = captureB as Ref.ObjectRef<Any?>
                if (success) {
                    val payload = response.body().optJSONObject("payload")!!
                    resultRef.element = EndpointError.fromJson(payload)
                    val item = orderRef.element
                    if (item != null) {
                        item.cancelStatus = PurchasableOrderModel.PurchasableCancelStatus.PROCESS
                    }
                } else {
                    resultRef.element = EndpointError.fromResponse(response)
                }
                val resultHandler = captureC as ResultHandler
                val result = response.isSuccess()
                // The handler receives the success flag, the order from the shared holder and the
                // error holder's value.
                resultHandler.onComplete(result, orderRef.element!!, resultRef.element)
                Unit
            }
            8 -> {
                val fragment = captureA as OrderHistoryFragment
                val viewModel = fragment.viewModel
                val element = captureB as OrderModel
                // The view model's dialog event carries a kind-11 CompleteCallback bound to this
                // fragment and order, and the bottom confirm modal closes after the event is sent.
                viewModel.events.showDialog(element, CompleteCallback(11, fragment, element))
                val createDialog = captureC as coffee.fore2.fore.uiparts.ModalBottomConfirm
                createDialog.closeModal()
                Unit
            }
            9 -> {
                val fragment = captureA as OrderHistoryFragment
                // The order is stored in the view model's selectedOrder state before navigation,
                // and the bundle passes the e-money menu id under selectNavId; the message sheet
                // closes after navigation.
                fragment.viewModel.selectedOrder.value = captureB as OrderModel
                AppUtils.navigate(
                    fragment,
                    R.id.orderHistoryFragment,
                    R.id.action_orderHistoryFragment_to_immediateCreditScreen,
                    bundleOf(Pair("selectNavId", R.id.menu_e_money))
                )
                val createDialog = captureC as MessageSheet
                createDialog.close()
                Unit
            }
            10 -> {
                // The confirm dialog closes before any check, so it is gone even when the cancel
                // is rejected without a request.
                val createDialog = captureA as ConfirmDialog
                createDialog.close()
                val viewModel = (captureB as ReceiptFragment).viewModel
                val callback = ErrorToastCallback(captureC as Context, 0)
                val value = viewModel.order.value
                // A missing order counts as id 0. Any id of 0 or less skips the network:
                // isCancelling is cleared, and the callback gets a failed result carrying a
                // message localized for the current language.
                val orderId = if (value != null) value.id else 0
                if (orderId <= 0) {
                    viewModel.isCancelling = false
                    val msg = ErrorTextHelper.getString(viewModel.context, 2132020529, "getString(...)", "value", "value")
                    val endpointErrorResult = ErrorTextHelper.toLocalizedText(msg, msg)
                    val errorMsg = endpointErrorResult.resolve(LanguageHelper.currentLanguage)
                    callback.onResult(false, EndpointError("", endpointErrorResult, errorMsg))
                } else {
                    // With a valid id, isCancelling is set before the request, so it reads true
                    // while the cancel is pending; a kind-10 ResponseHandler2 passes the outcome
                    // to the toast callback.
                    viewModel.isCancelling = true
                    OrderRepository.cancelOrder(orderId, ResponseHandler2(10, viewModel, callback))
                }
                Unit
            }
            11 -> {
                // Same flow as kind 10, but for the gift-voucher receipt; it differs only in the
                // toast callback kind and in using a kind-3 ResultHandler for the cancel result.
                val createDialog = captureA as ConfirmDialog
                createDialog.close()
                val viewModel = (captureB as GiftVoucherReceiptFragment).viewModel
                val callback = ErrorToastCallback(captureC as Context, 1)
                val value = viewModel.order.value
                val orderId = if (value != null) value.id else 0
                if (orderId <= 0) {
                    viewModel.isCancelling = false
                    val msg = ErrorTextHelper.getString(viewModel.context, 2132020529, "getString(...)", "value", "value")
                    val endpointErrorResult = ErrorTextHelper.toLocalizedText(msg, msg)
                    val errorMsg = endpointErrorResult.resolve(LanguageHelper.currentLanguage)
                    callback.onResult(false, EndpointError("", endpointErrorResult, errorMsg))
                } else {
                    viewModel.isCancelling = true
                    OrderRepository.cancelOrder(orderId, ResultHandler(3, viewModel, callback))
                }
                Unit
            }
            12 -> {
                val createDialog = captureA as ConfirmDialog
                createDialog.close()
                val fragment = captureB as PurchasableReceiptFragment
                val viewModel = fragment.viewModel
                // The result goes to a kind-16 CompleteCallback, and the id checked here is the
                // order's orderId field rather than id.
                val callback = CompleteCallback(16, fragment, captureC as Context)
                val value = viewModel.order.value
                val resultOrderId = if (value != null) value.orderId else 0
                if (resultOrderId <= 0) {
                    viewModel.isCancelling = false
                    val msg = ErrorTextHelper.getString(viewModel.context, 2132020529, "getString(...)", "value", "value")
                    val endpointErrorResult = ErrorTextHelper.toLocalizedText(msg, msg)
                    val errorMsg = endpointErrorResult.resolve(LanguageHelper.currentLanguage)
                    callback.invoke(false, EndpointError("", endpointErrorResult, errorMsg))
                } else {
                    viewModel.isCancelling = true
                    val orderHandler = ResultHandler(12, viewModel, callback)
                    val resultRef = Ref.ObjectRef<Any?>()
                    val orderRef = Ref.ObjectRef<PurchasableOrderModel?>()
                    // The cached order is looked up by id in PurchasableRepository and may be
                    // null, in which case the kind-7 listener marks nothing as cancelling.
                    orderRef.element = PurchasableRepository.orders.get(resultOrderId)
                    // Marks the cached order as cancelling once the server accepts the request
                    val watcher = ClickHandler(orderRef, resultRef, orderHandler, 7)
                    // The cancel is sent as a PUT to fore-package/cancel/ followed by the id, for
                    // example fore-package/cancel/42; if the client is null, the request is never
                    // enqueued and no listener runs.
                    val endpoint = "fore-package/cancel/$resultOrderId"
                    val request = ApiRequest(RequestMethod.PUT, endpoint, null, false)
                    request.setListener(ResponseListener(watcher))
                    coffee.fore2.fore.network.EndpointManager.apiClient?.enqueue(request)
                }
                Unit
            }
            else -> {
                // Tapping the already selected reason clears the selection to -1, and any other
                // tap selects that position; with 2 selected, tapping 2 gives -1 and tapping 3
                // gives 3.
                val intValue = input as Int
                val p = captureA as SubscriptionConfirmDialog
                var currentSelection = intValue
                if (p.selectedPosition == intValue) {
                    currentSelection = -1
                }
                p.selectedPosition = currentSelection
                val reasonAdapter = p.reasonAdapter
                reasonAdapter.selectedIndex = currentSelection
                reasonAdapter.notifyDataSetChanged()
                // Only position 0 shows the free-text reason card, and the keyboard opens for the
                // input whenever that card ends up visible.
                val visibility = if (p.selectedPosition == 0) View.VISIBLE else View.GONE
                val reasonCard = p.reasonCard
                reasonCard.setVisibility(visibility)
                val currentVisibility = reasonCard.getVisibility()
                val reasonInput = p.reasonInput
                if (currentVisibility == View.VISIBLE) {
                    AppUtils.showKeyboard(reasonInput)
                }
                // A positive selection enables confirm at once; position 0 or no selection needs
                // at least five characters in the reason input, so "late" keeps it disabled and
                // "later" enables it.
                if (p.selectedPosition > 0) {
                    p.setConfirmEnabled(true, false)
                } else {
                    p.setConfirmEnabled(reasonInput.getText().length >= 5, false)
                }
                // The keyboard is hidden for any tapped index other than 0, judged by the tap
                // rather than the resulting selection, so tapping 0 to deselect it leaves the
                // keyboard as it is.
                if (intValue != 0) {
                    val binding = captureC as SettingsBinding
                    val root = binding.root
                    val context = captureB as Context
                    AppUtils.hideKeyboard(context, root)
                }
                Unit
            }
        }
    }
}

/**
 * The wallet text of a selected payment row (kind 0: GenericPaymentMethodViewHolder, 1: ItemViewHolder):
 * shown with the method's icon, in the error colour on an error or, when [checkBalance] is set,
 * while the balance does not cover the amount in [amount].
 */
class PaymentSelectCallback(
    val checkBalance: Boolean,
    val handler: PaymentHandler,
    val amount: Ref.DoubleRef,
    val holder: Any,
    val model: PaymentMethodModel,
    val kind: Int,
) : (String, Boolean) -> Unit {
    override fun invoke(text: String, isError: Boolean) {
        // Kind 0 reads the common views of a GenericPaymentMethodViewHolder and any other kind
        // reads the views of an ItemViewHolder; ClickHandler's kind 0 passes 1.
        val views = if (kind == 0) (holder as GenericPaymentMethodViewHolder).paymentCommon else (holder as ItemViewHolder).views as PaymentCommonViews
        val show = { enough: Boolean ->
            views.showDetail(text, isError || !enough, true, model.iconUrl(), false)
            views.refresh()
        }
        // checkAmount receives the current value of the shared amount holder, and its result
        // decides the error state; without checkBalance, enough is taken as true, so only isError
        // matters.
        if (checkBalance) handler.checkAmount(amount.element) { show(it) } else show(true)
    }
}
