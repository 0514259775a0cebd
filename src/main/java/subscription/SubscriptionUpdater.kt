/*
 * Runs one of five callbacks, chosen by kind, each casting the stored owner and payload and the
 * invoked argument to the types that branch expects. Kind 0 routes a deeplink through store
 * selection or straight navigation. Kind 1 posts a viewed flag for an update log entry and closes
 * a dialog. Kind 2 picks the arguments for a checkout callback, and kind 3 writes a wallet balance
 * into a shared map. Any other kind builds the subscription list and info state on a list view
 * model, and the private extensions at the end supply the member names that branch reads.
 */
package subscription

import android.net.Uri
import android.view.View
import androidx.compose.ui.graphics.Color
import app.format.CurrencyConfig
import app.model.SubscriptionActiveModel
import app.model.SubscriptionModel
import app.wallet.DanaHandler
import app.wallet.ExperimentFlags
import app.wallet.GopayHandler
import coffee.fore2.fore.data.repository.payments.OVO3Handler
import callbacks.SimpleCallback
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.SubscriptionBenefitTicketState
import coffee.fore2.fore.compose.screens.SubscriptionCategoryState
import coffee.fore2.fore.compose.screens.SubscriptionListInfoScreenState
import coffee.fore2.fore.compose.screens.SubscriptionListScreenState
import coffee.fore2.fore.data.repository.ResponseCallbackHandler
import coffee.fore2.fore.screens.CheckoutCallback2
import coffee.fore2.fore.screens.SubscriptionHistoryDetailFragment
import coffee.fore2.fore.uiparts.DialogView
import coffee.fore2.fore.viewmodel.CheckoutViewModel
import coffee.fore2.fore.viewmodel.SubscriptionPlanListViewModel
import coffee.fore2.fore.viewmodel.icon
import coffee.fore2.fore.viewmodel.quantity
import app.crypt.ClickAction
import subscription.DeeplinkHandler
import kotlin.jvm.internal.Ref
import app.network.handlers.ResponseListener
import org.json.JSONObject
import java.text.SimpleDateFormat

/**
 * Implementing Function1 lets an instance stand in for a one-argument lambda, and every branch of
 * invoke returns Unit.
 */
class SubscriptionUpdater : Function1<Any?, Any?> {
    /**
     * Picks the branch in invoke. Values 0 to 3 have their own branches and every other value,
     * including the 4 set by the list-view constructor, takes the list branch.
     */
    val kind: Int
    /**
     * Its meaning depends on kind: the id passed to selectStore in kind 0, the log entry id in
     * kind 1, the second callback argument in kind 2, the balance map key in kind 3, and the
     * requested plan id in the list branch, where 0 or less means none.
     */
    val subscriptionId: Int
    /**
     * Untyped on purpose of this single class serving many branches; a mismatch between kind and
     * the owner or payload type only shows up as a ClassCastException when invoke runs.
     */
    val owner: Any?
    val payload: Any?

    constructor(subscriptionId: Int, owner: DeeplinkHandler?, data: Uri?) : this(owner, subscriptionId, data, 0)

    /**
     * The owner is the list view model and the payload is the active subscription status, both
     * cast back in the list branch.
     */
    constructor(viewModel: SubscriptionPlanListViewModel?, subData: SubscriptionActiveModel?, subscriptionId: Int) : this(viewModel, subscriptionId, subData, 4)

    /**
     * Every kind other than 0 and 4 must be built through this constructor with the owner and
     * payload types its branch casts to.
     */
    constructor(owner: Any?, subscriptionId: Int, payload: Any?, kind: Int) {
        this.kind = kind
        this.subscriptionId = subscriptionId
        this.owner = owner
        this.payload = payload
    }

    /**
     * Locals copy the fields once so that each branch casts the same values.
     */
    override fun invoke(data: Any?): Any? {
        val subscriptionId = this.subscriptionId
        val payload = this.payload
        val owner = this.owner
        when (kind) {
            0 -> {
                val data = data as Boolean
                val data2 = payload as Uri
                val owner2 = owner as DeeplinkHandler
                // Store selection runs only for a true result with a nonzero id, and it carries
                // the handler and uri on in a ClickAction. A false result or an id of 0 navigates
                // from the same uri directly.
                if (data && subscriptionId != 0) {
                    DeeplinkHandler.selectStore(subscriptionId, ClickAction(22, owner2, data2))
                } else {
                    owner2.navigateFromUri(data2)
                }
                return Unit
            }
            1 -> {
                val view = data as View
                val fragment = owner as SubscriptionHistoryDetailFragment
                fragment.viewModel
                // Marks the subscription update log entry as viewed on the server.
                val onComplete = SimpleCallback(24)
                val callbackHandler = ResponseCallbackHandler(onComplete, 16)
                val params = JSONObject()
                params.put("subscr_upd_log_id", subscriptionId)
                // The id is sent under the key subscr_upd_log_id, and the response reaches the
                // callback handler through a ResponseListener.
                val request = com.bumptech.glide.ApiRequestFactory.post("subscription/update-order-viewed", params)
                request.setListener(ResponseListener(callbackHandler))
                // If apiClient is null the ?. call sends nothing, but the dialog below is still
                // dismissed.
                coffee.fore2.fore.network.EndpointManager.apiClient?.addRequest(request)
                // The dialog closes at once and does not wait for the server response.
                val dialogView = payload as DialogView
                dialogView.dismiss()
                return Unit
            }
            2 -> {
                val data = data as Boolean
                val checkoutCallback = owner as CheckoutCallback2
                // A true result forwards the stored id unchanged, and no balances are read.
                if (data) {
                    checkoutCallback.invoke(true, subscriptionId)
                } else {
                    val viewModel2 = payload as CheckoutViewModel
                    val balances = viewModel2.getBalances(viewModel2.selectedPaymentId.value)
                    // True when any available balance exceeds the order total.
                    val isOverBalance = balances.any { it.value > (viewModel2.totalMediator.value ?: 0.0) }
                    // Example: with a total of 50000 and balances of 30000 and 80000, the 80000
                    // entry is larger, so the callback gets true and the fetched wait time. A null
                    // total counts as 0.0, so then any positive balance qualifies.
                    if (isOverBalance) {
                        checkoutCallback.invoke(true, viewModel2.fetchWaitTime())
                    } else {
                        checkoutCallback.invoke(false, subscriptionId)
                    }
                }
                return Unit
            }
            3 -> {
                if (data as Boolean) {
                    // The map lives in a holder shared with the caller and is changed in place, so
                    // the caller sees the new entry after the call. A false argument leaves the
                    // map untouched.
                    val balances = (owner as Ref.ObjectRef<MutableMap<Int, Double>>).element
                    // The key is the stored id. Ids 2, 35, 4 and 5 each read their own balance
                    // source, any other id stores 0.0, and a missing OVO cash balance also stores
                    // 0.0.
                    balances.put(subscriptionId, when (subscriptionId) {
                        2 -> OVO3Handler.cashBalance?.amount ?: 0.0
                        35 -> ExperimentFlags.balance
                        4 -> GopayHandler.getGopayBalance()
                        5 -> DanaHandler.getBalance()
                        else -> 0.0
                    })
                }
                return Unit
            }
            else -> {
                val data = data as List<SubscriptionModel>
                val subscriptionItemList = data.map {
                    SubscriptionCategoryState(it.id, it.title, it.isBest)
                }
                // The category list is published before any branch below, so it appears whether
                // the info panel, a selection or nothing follows.
                val subscriptionListScreenState = SubscriptionListScreenState(categories = subscriptionItemList)
                val viewModel3 = owner as SubscriptionPlanListViewModel
                viewModel3.listState.value = subscriptionListScreenState
                val subData = payload as SubscriptionActiveModel
                val subscription = subData.active
                // With the extensions below, pendingChange is the plan title, so a plan with a
                // non-empty title always takes this branch. The selection branches run only for an
                // empty title with autorenew and changing both false, for example nextPlanId 0.
                if ((subscription.isAutoRenew || subscription.isChanging) || subscription.pendingChange.length > 0) {
                    // endDate must match the pattern year-month-day hour:minute:second or parse
                    // throws. Both formats use the default locale, so month names follow the
                    // device language.
                    val date = SimpleDateFormat("dd MMM, HH:mm").format(
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(subscription.endDate))
                    // The same formatted date fills the {date} placeholder in all three footer
                    // texts.
                    val infoText = viewModel3.context.getString(R.string.label_txt_subscriptionInfoText).replace("{date}", date)
                    val infoDownText = viewModel3.context.getString(R.string.label_txt_subscriptionDownInfoText).replace("{date}", date)

                    // The info state is updated only when the active plan's id is in the list;
                    // otherwise the info panel is left as it was.
                    data.firstOrNull {
                        it.id == subscription.id
                    }?.let {
                        // For the matched plan id 3: nextPlanId 0 gives true; nextPlanId 3 and
                        // active gives false; nextPlanId 5 and active gives true; nextPlanId 5 and
                        // inactive gives false. In short, when a next plan is set the result is
                        // isActive and a next plan other than this one.
                        val isUpcoming = !(subscription.nextSubscriptionId != 0 && (subscription.isAutoRenew.not() || subscription.nextSubscriptionId == it.id))
                        // True when the plan has a title and autorenew is off, that is, the plan
                        // is inactive or no next plan is queued.
                        val isChange = subscription.pendingChange.length > 0 && subscription.isAutoRenew.not()
                        // The payment method name comes from the last update when its payment
                        // method id is positive, and from the plan's current payment name
                        // otherwise.
                        val infoResumeText = viewModel3.context.getString(R.string.label_txt_paymentSuccessResumeText)
                            .replace("{price}", CurrencyConfig.formatPrice(null, it.finalPrice))
                            .replace("{date}", date)
                            .replace("{payment_method}", if (subData.lastUpdate.paymentMethodId > 0) subData.lastUpdate.paymentMethodName else subscription.paymentMethod)

                        // Each voucher becomes one ticket. The image path is appended to a fixed
                        // base, availability comes from isBonus, and every ticket shares the same
                        // title string.
                        val benefitList = it.vouchers.map { benefit ->
                            SubscriptionBenefitTicketState(
                                "https://static.cdn.example/${benefit.image}",
                                benefit.name,
                                benefit.description,
                                viewModel3.context.getString(R.string.label_txt_benefitTicketTitle),
                                benefit.quantity,
                                benefit.isAvailable,
                            )
                        }
                        // The icon and active color come from the status's color, while the
                        // background below comes from the matched list item's color.
                        val color = subscription.color
                        // The footer is chosen in order: a stopped plan or a pending change shows
                        // the down text, otherwise an upcoming state shows the info text, and
                        // otherwise the resume text is shown.
                        viewModel3.updateInfoState(
                            SubscriptionListInfoScreenState(
                                isActive = true,
                                isExpiring = isUpcoming,
                                isNextPlan = subscription.isChanging || isChange,
                                isPaymentNeedRetry = false,
                                vouchers = benefitList,
                                benefits = emptyList(),
                                finalPrice = "",
                                basicPrice = "",
                                discount = "",
                                footerInfo = if (subscription.isStopped || isChange) infoDownText else if (isUpcoming) infoText else infoResumeText,
                                headerInfo = "",
                                title = subscription.pendingChange,
                                expiringText = "",
                                backgroundColor = it.color.getColor(),
                                priceColor = Color.Transparent,
                                currentPackageActive = "",
                                currentPackageIcon = null,
                                packageIcon = color.icon,
                                activeColor = color.homeColor,
                                activePlanNeedRetry = false,
                                changePlanPending = false,
                                hasPendingChanges = false,
                            )
                        )
                    }
                } else if (subscriptionId > 0) {
                    // The requested plan is selected even if it is absent from the list, in which
                    // case indexOfFirst gives -1 and that value is passed on for scrolling.
                    viewModel3.selectSubscription(subscriptionId)
                    viewModel3.scrollToPosition(data.indexOfFirst { subscriptionId == it.id })
                } else {
                    // With no requested id the first item is selected (and its info shown); an
                    // empty list selects nothing.
                    data.firstOrNull()?.let { viewModel3.selectSubscription(it.id); coffee.fore2.fore.viewmodel.SubscriptionStateMapper(viewModel3, 2).invoke(it) }
                }
                return Unit
            }
        }
    }
}

// The list view model's members under the names this callback uses.
private val SubscriptionPlanListViewModel.listState get() = loadState
/**
 * The form state receives the whole info panel in one call.
 */
private fun SubscriptionPlanListViewModel.updateInfoState(state: SubscriptionListInfoScreenState) = setFormState(state)
private fun SubscriptionPlanListViewModel.selectSubscription(id: Int) = setSubscriptionId(id)
private fun SubscriptionPlanListViewModel.scrollToPosition(index: Int) = selectPlan(index)

// The benefit voucher's fields under the names the ticket state is built from.
private val app.model.VoucherModel.image get() = img
/**
 * A voucher counts as available exactly when its bonus flag is set.
 */
private val app.model.VoucherModel.isAvailable get() = isBonus

// The status under the names this callback reads: the plan data and the last plan update. The
// renewal state comes from the next plan: 0 none queued (the plan stops), the current plan a
// renewal, another plan a change.
private val SubscriptionActiveModel.active get() = subData
private val SubscriptionActiveModel.lastUpdate get() = lastUpdateStatus
private val coffee.fore2.fore.data.model.SubscriptionHistoryLastUpdateModel.paymentMethodName get() = paymentMethod
private val app.model.SubDataModel.nextSubscriptionId get() = nextPlanId
/**
 * For a plan with id 3: nextPlanId 0 makes autorenew false, changing false and stopped true.
 * Active with nextPlanId 3 makes autorenew true and changing false. Active with nextPlanId 5 makes
 * both true.
 */
private val app.model.SubDataModel.isAutoRenew get() = isActive && nextPlanId != 0
private val app.model.SubDataModel.isChanging get() = nextPlanId != 0 && nextPlanId != id
private val app.model.SubDataModel.isStopped get() = !isActive || nextPlanId == 0
private val app.model.SubDataModel.pendingChange get() = title // the plan's name: the active pill shows "{package} package"
private val app.model.SubDataModel.paymentMethod get() = currentPaymentName
private val coffee.fore2.fore.data.model.SubscriptionColor.homeColor get() = getHomeColor()
