/*
 * Handles a SubscriptionViewModel's repository responses in one Function1, and the integer kind
 * picks which response it is. Kind 0 takes the fetched active status, stores it in historyUpdate
 * when its id is nonzero, and then requests the subscription list. It passes a StateUpdateLambda
 * carrying that status for the result and a kind-2 instance of this class for failure. Kind 3
 * turns one SubscriptionModel into the info screen's state by comparing it with historyUpdate, so
 * it takes the no-history branch unless a status was stored first. Kind 3 also sets errorState and
 * several other owner fields. Kinds 1, 2 and any other treat the argument as an error and reset
 * screen state.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.R
import coffee.fore2.fore.compose.SubscriptionBenefitTicketState
import coffee.fore2.fore.compose.SubscriptionTableState
import coffee.fore2.fore.compose.screens.SubscriptionListInfoScreenState
import coffee.fore2.fore.compose.screens.SubscriptionListScreenState
import coffee.fore2.fore.data.model.SubsHistoryStatus
import coffee.fore2.fore.data.repository.SubscriptionRepository
import coffee.fore2.fore.network.EndpointError
import java.text.SimpleDateFormat
import app.model.SubscriptionActiveModel
import app.model.SubscriptionModel
import app.format.CurrencyConfig
import coffee.fore2.fore.viewmodel.StateUpdateLambda

class SubscriptionCallback(
    val owner: SubscriptionViewModel,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        val c = owner
        when (kind) {
            0 -> {
                // Nothing stored yet (no status was fetched) reads as an empty status.
                val active = p0 as SubscriptionActiveModel? ?: SubscriptionActiveModel()
                // An id of 0 counts as no subscription, and historyUpdate then keeps whatever it
                // held before.
                if (active.subData.id != 0) {
                    c.historyUpdate = active
                }
                // The list result goes to StateUpdateLambda kind 13 along with this status, and a
                // failure goes to kind 2 of this class; the false argument is passed through as
                // is.
                SubscriptionRepository.getSubscriptions(
                    StateUpdateLambda(13, c, active),
                    SubscriptionCallback(c, 2),
                    false
                )
            }
            // Kinds 1 and 2 never read the error: both clear the list screen and show the info
            // screen as not active.
            1 -> {
                val err = p0 as EndpointError?
                c.detailState.value = SubscriptionListScreenState()
                c.cartState.value = SubscriptionListInfoScreenState(isActive = false)
            }
            2 -> {
                val err = p0 as EndpointError?
                c.detailState.value = SubscriptionListScreenState()
                c.cartState.value = SubscriptionListInfoScreenState(isActive = false)
            }
            3 -> {
                // Builds the info screen state for the given subscription against the current history
                val cart = p0 as SubscriptionModel
                val subId = cart.id
                // The plan's id, title and countryId are kept in the owner fields retryCount,
                // paymentMethod and pollCount, under those names.
                c.retryCount = subId
                c.paymentMethod = cart.title // the plan's name, the new package of a plan change
                c.pollCount = cart.countryId
                val hist = c.historyUpdate
                val fp = cart.finalPrice
                val bd = cart.basicDiscount

                val hasNext: Boolean
                val lastAutoRenew: Boolean
                val showPayMethodBtn: Boolean
                val isTypeUpgrade: Boolean
                val isTypeDowngrade: Boolean
                val isBasicUpgrade: Boolean
                val isUpdateInProcess: Boolean
                val subLabelText: String
                val isActiveRenew: Boolean
                val descriptionText: String

                // Without a stored status, every flag is false, the label is empty and the
                // description is the plan's save-up-to text.
                if (hist != null) {
                    val h = hist.subData
                    val curFrom = h.id
                    val nextId = h.nextPlanId
                    // This is the current plan and it renews into itself (no other plan queued next).
                    val isActiveToRenew = curFrom == subId && nextId == subId
                    val hasActive = h.isActive
                    // Worked case with current plan 5 and the status active: viewing 5 with next 5
                    // sets upgrade and active-renew. Viewing 7 with next 7 sets both downgrade and
                    // basic upgrade, and viewing 7 with next 5 sets only basic upgrade.
                    isTypeUpgrade = subId == curFrom && hasActive
                    isTypeDowngrade = subId == nextId && curFrom != subId
                    // Only the current plan that renews: a stopped one (no next plan) runs out at its end.
                    isActiveRenew = isActiveToRenew && isTypeUpgrade
                    isBasicUpgrade = subId != curFrom && nextId != 0
                    // && binds tighter than ||, so this holds for the current plan when a retry is
                    // needed, or when the plan is inactive yet has a payment name.
                    hasNext = (h.isNeedRetry || !hasActive && h.currentPaymentName.isNotEmpty()) && curFrom == subId
                    val lu = hist.lastUpdateStatus
                    val updateSubsId = lu.subsId
                    val updateStatus = lu.updateStatus
                    // True only when an IN_PROCESS update targets this plan and this plan is not
                    // the current one.
                    isUpdateInProcess = curFrom != updateSubsId && updateStatus == SubsHistoryStatus.IN_PROCESS &&
                        subId == updateSubsId && curFrom != subId
                    val endRaw = h.endDate
                    // An empty endDate skips parsing, so every {date} placeholder is filled with
                    // empty text.
                    val renewText = if (endRaw.isEmpty()) "" else formatDate(endRaw)
                    val packageText = if (endRaw.isEmpty()) "" else formatDate(endRaw)
                    subLabelText = c.context.getString(R.string.active_until_date_infinite).replace("{date}", renewText)
                    // True only while the last update is IN_PROCESS, this plan is neither the
                    // active current plan nor the queued next plan, and isUpdateInProcess is
                    // false.
                    showPayMethodBtn = !isTypeDowngrade && !isTypeUpgrade && !isUpdateInProcess &&
                        updateStatus == SubsHistoryStatus.IN_PROCESS
                    // For the current plan the total becomes finalPrice (the discount already taken);
                    // otherwise the earlier total is kept.
                    val amt = if (isTypeUpgrade) fp else c.totalAmount
                    c.totalAmount = amt
                    // The auto-renewal saving text is set only for an active plan with no next
                    // plan, and only once, because a non-empty couponCode is never overwritten
                    // here.
                    if (hasActive && nextId == 0) {
                        if (c.couponCode.isEmpty()) {
                            c.couponCode = c.context.getString(R.string.With_auto_renewal_youll_save_date)
                                .replace("{package}", cart.title)
                                .replace("{date}", packageText)
                        }
                    }
                    val pn = h.currentPaymentName
                    // The first matching case wins, so a plan that is both downgrade and basic
                    // upgrade shows the downgrade text.
                    descriptionText = if (isTypeDowngrade) {
                        val w1 = c.context.getString(R.string.will_be_renewed_with_payment_method)
                            .replace("{date}", renewText)
                        w1.replace("{payment_method}", pn)
                    } else if (hasNext) {
                        c.context.getString(R.string.n_retry_remaining_in_date)
                            .replace("{date}", renewText)
                    } else if (isActiveRenew) {
                        c.context.getString(R.string.next_period_subscription_date)
                            .replace("{date}", renewText)
                    } else if (isBasicUpgrade) {
                        cart.formatPriceWithExpiry(c.context)
                    } else if (isTypeUpgrade) {
                        val w2 = c.context.getString(R.string.spay_monthly_with_payment_method)
                            .replace("{price}", CurrencyConfig.formatPrice(null, fp))
                        // Like the date texts above, an empty endDate gives empty date text here.
                        val w3 = w2.replace("{date}", renewText)
                        // A positive paymentMethodId on the last update makes that update's
                        // payment method replace the current payment name.
                        val paySrc = if (lu.paymentMethodId > 0) lu.paymentMethod else pn
                        w3.replace("{payment_method}", paySrc)
                    } else cart.formatSaveUpTo(c.context)
                    lastAutoRenew = h.lastAutoRenew
                } else {
                    descriptionText = cart.formatSaveUpTo(c.context)
                    subLabelText = ""
                    isBasicUpgrade = false
                    isTypeUpgrade = false
                    isActiveRenew = false
                    hasNext = false
                    isTypeDowngrade = false
                    lastAutoRenew = false
                    isUpdateInProcess = false
                    showPayMethodBtn = false
                }

                // Each voucher image is the voucher's imageUrl appended to a fixed prefix, and
                // each voucher's note is the same redemptions string.
                val tickets = cart.vouchers.map { v ->
                    SubscriptionBenefitTicketState(
                        image = "https://static.example/".let { it + v.imageUrl },
                        title = v.name,
                        subtitle = v.description,
                        note = c.context.getString(R.string._x_redemptions),
                        quantity = v.quantity,
                        isBonus = v.isBonus
                    )
                }
                val benefits = cart.benefits.map { b ->
                    SubscriptionTableState(
                        label = b.title,
                        value = b.isCheckmark
                    )
                }
                // The savings line shows finalPrice itself, while the original price (finalPrice
                // plus basicDiscount) appears only with a positive discount.
                val savingsAmt = fp
                // A zero basicDiscount gives 0%, which also avoids dividing by a zero price; e.g.
                // a discount of 20000 off 100000 gives 20.0, shown as "20%".
                val savingsPct = if (bd > 0.0) (bd / (fp + bd)) * 100 else 0.0
                val savingsStr = CurrencyConfig.formatPrice(null, savingsAmt)
                val originalPriceStr = if (bd > 0.0) CurrencyConfig.formatPrice(null, fp + bd) else ""
                // toInt truncates the percentage, so 12.9 shows as "12%", and a zero percentage
                // shows nothing.
                val savingsPctStr = if (savingsPct > 0.0) "${savingsPct.toInt()}%" else ""
                val packageName = cart.formatPriceWithExpiry(c.context)
                val endColor = cart.color.color
                val endSecondary = cart.color.secondaryColor
                // Only for a basic upgrade does the next-plan text take the current payment name
                // and the top icon take the current plan's icon, which falls back to fore_basic
                // when that icon is null.
                val nextPlanStr = if (isBasicUpgrade) {
                    c.historyUpdate?.subData?.currentPaymentName ?: ""
                } else ""
                val topIcon: Int? = if (isBasicUpgrade) c.historyUpdate?.subData?.color?.icon ?: R.drawable.fore_basic else null
                val planIcon: Int? = cart.color.icon
                val packageId = cart.title
                c.cartState.value = SubscriptionListInfoScreenState(
                    isBasicPrice = isTypeUpgrade,
                    isActive = isActiveRenew,
                    isOrderFailed = hasNext,
                    isBasicDowngrade = isTypeDowngrade,
                    vouchers = tickets,
                    benefits = benefits,
                    totalSavings = savingsStr,
                    totalSavingsOriginal = originalPriceStr,
                    totalSavingsPercent = savingsPctStr,
                    packageName = descriptionText,
                    // The current, active plan reads its own end date; any other plan the offer
                    // (pay now, active for the plan's period from today).
                    formattedExpiry = if (isTypeUpgrade) subLabelText else packageName,
                    packageId = packageId,
                    renewalDate = subLabelText,
                    primaryColor = endColor,
                    secondaryColor = endSecondary,
                    nextPlanText = nextPlanStr,
                    iconResId = topIcon,
                    logoIconResId = planIcon,
                    autoCheckValue = 0L,
                    lastAutoRenewBool = lastAutoRenew,
                    autoRenewPriceLoaded = isUpdateInProcess,
                    isPaymentInProcess = showPayMethodBtn
                )
                // Whichever message is set here replaces any earlier value of errorState (the page's
                // main button): only the active plan is congratulated, any other is offered.
                if (isBasicUpgrade) {
                    c.errorState.value = c.context.getString(R.string.there_active_subscription)
                } else {
                    c.errorState.value = c.context.getString(if (isActiveRenew) R.string.congratulation else R.string.subscribe_now)
                }
                c.orderStatus = cart.howToUse
                c.orderId = cart.tnc
            }
            else -> {
                // Other kinds reset only the info screen and leave detailState as it was.
                val err2 = p0 as EndpointError?
                c.cartState.value = SubscriptionListInfoScreenState(isActive = false)
            }
        }
    }

    /**
     * Rewrites a timestamp in the pattern yyyy-MM-dd HH:mm:ss as day, abbreviated month and time,
     * and builds new formatters on every call.
     */
    private fun formatDate(raw: String): String {
        val inFmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val outFmt = SimpleDateFormat("dd MMM, HH:mm")
        return outFmt.format(inFmt.parse(raw))
    }
}
