/*
 * Drives a subscription detail screen by loading the user's current subscription status and the
 * list of plans from SubscriptionRepository, choosing which plan to show, and then loading that
 * plan's details into Compose state. The calls are chained: getSubscriptionStatus runs
 * getSubscriptions in its success callback, and that runs getSubscription. Because of this chain,
 * activeSubscription is already set when plan details are compared against it. The UI reads
 * benefitsState, detailState, selectedTab and buttonText. resetToActiveSub and cancelSubscription
 * act on the active subscription, and a reset reloads the whole chain.
 */
package coffee.fore2.fore.viewmodel

import android.app.Application
import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel

import coffee.fore2.fore.R
import coffee.fore2.fore.compose.SubscriptionBenefitTicketState
import coffee.fore2.fore.data.repository.SubscriptionRepository

import java.text.SimpleDateFormat

import app.format.CurrencyConfig

import subscription.FeatureItem

import viewstate.InfoState
import viewstate.SubscriptionListItem
import viewstate.SubscriptionListState

import models.SubscriptionStatus

class SubscriptionDetailViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Used only to resolve string resources while building status and button texts.
     */
    val context: Context = getApplication<Application>().baseContext

    val benefitsState: MutableState<SubscriptionListState> = mutableStateOf(SubscriptionListState())
    val detailState: MutableState<InfoState> = mutableStateOf(InfoState())
    /**
     * Index into the plan list in the order getSubscriptions returned it. It defaults to the first
     * tab.
     */
    val selectedTab: MutableState<Int> = mutableStateOf(0)
    val buttonText: MutableState<String> = mutableStateOf("")
    /**
     * Id of the plan most recently loaded by getSubscription. resetToActiveSub copies it into
     * selectedId so the reload reselects that plan.
     */
    var subscriptionId: Int = 0
    var termsText: String = ""
    var noticeText: String = ""
    var packageName = ""
    /**
     * Written only while it is still empty, so the first qualifying plan load fixes its text.
     */
    var benefitDescription: String = ""
    var selectedIndex: Int = 0
    /**
     * When non-null, getSubscriptionStatus tries to select this plan before any other rule
     * applies. Only resetToActiveSub sets it here.
     */
    var selectedId: Int? = null
    /**
     * Updated only when the loaded plan is the active one, as price minus discount (50000 - 10000
     * = 40000). Otherwise it keeps its previous value.
     */
    var discountAmount: Double = 0.0
    /**
     * Set only when the status carries a non-zero id. It is never cleared here, so a later status
     * with id 0 leaves the earlier value in place.
     */
    var activeSubscription: SubscriptionStatus? = null

    private fun setDetailState(state: InfoState) {
        detailState.value = state
    }

    private fun setBenefitsState(state: SubscriptionListState) {
        benefitsState.value = state
    }

    fun setSelectedTab(index: Int) {
        selectedTab.value = index
    }

    /**
     * Both states show loading first. A failure in either repository call puts both into error.
     * The force flag reaches only the status call, and the plan list is always requested with
     * false.
     */
    fun getSubscriptionStatus(force: Boolean) {
        setBenefitsState(SubscriptionListState(isLoading = true))
        setDetailState(InfoState(isLoading = true))

        SubscriptionRepository.getSubscriptionStatus(force,
            {
                // An id of 0 is treated as having no active subscription.
                if (it.details.id != 0)
                    activeSubscription = it
                SubscriptionRepository.getSubscriptions(false,
                    { list ->
                        setBenefitsState(
                            SubscriptionListState(
                                items = list.map {
                                    SubscriptionListItem(
                                        it.id,
                                        it.packageName,
                                        it.isSubscribed,
                                    )
                                }
                            )
                        )
                        // Selection order is: the plan matching selectedId, else the active plan
                        // when it is pending or cancellable, else the first plan. For example,
                        // selectedId 7 with list ids [3, 7, 9] selects tab 1 and loads plan 7.
                        if (selectedId != null) {
                            val item = list.find { it.id == selectedId }
                            if (item != null) {
                                setSelectedTab(list.indexOf(item))
                                getSubscription(item.id)
                            } else {
                                // Here it is the status result from the outer callback, because
                                // the list callback names its own parameter list. If the active id
                                // is absent from the list, no plan is loaded and detailState stays
                                // in its loading state.
                                if (it.details.isPending || it.details.isCancellable) {
                                    val s = list.find { s -> it.details.id == s.id }
                                    if (s != null) {
                                        selectedIndex = list.indexOf(s)
                                        setSelectedTab(selectedIndex)
                                        getSubscription(s.id)
                                    }
                                } else {
                                    // An empty list loads nothing.
                                    list.firstOrNull()?.let { it1 -> getSubscription(it1.id) }
                                }
                            }
                        } else {
                            // Same rule as the fallback above, applied when no plan was explicitly
                            // requested.
                            if (it.details.isPending || it.details.isCancellable) {
                                val s = list.find { s -> it.details.id == s.id }
                                if (s != null) {
                                    selectedIndex = list.indexOf(s)
                                    setSelectedTab(selectedIndex)
                                    getSubscription(s.id)
                                }
                            } else {
                                list.firstOrNull()?.let { it1 -> getSubscription(it1.id) }
                            }
                        }
                    }, {
                        setBenefitsState(SubscriptionListState(isError = true))
                        setDetailState(InfoState(isError = true))
                    }
                )
            },{
                setBenefitsState(SubscriptionListState(isError = true))
                setDetailState(InfoState(isError = true))
            }
        )
    }

    /**
     * Without an active subscription, every flag stays false and the status is just the plan's
     * price label. Otherwise the flags, end dates and status are derived by comparing this plan's
     * id with the active id and nextSubId.
     */
    fun getSubscription(subscriptionId: Int) {
        SubscriptionRepository.getSubscription(subscriptionId,
            {
                this.subscriptionId = it.id
                packageName = it.packageName
                var isActive = false
                var isPending = false
                var isGrace = false
                var isRenewable = false
                // another plan is queued after the active one, so this one can be switched to
                var canChangePlan = false
                var endDate = ""
                var endDateText = ""
                var status: String
                var isCancellable = false
                val sub = activeSubscription
                if (sub != null) {
                    // True when this plan is the active one and is not also queued as the next
                    // one.
                    val sameActiveSub =
                        sub.details.id == it.id && sub.details.nextSubId != it.id
                    // True when this plan is queued to follow a different active plan.
                    val sameActiveSubInFuture =
                        it.id == sub.details.nextSubId && sub.details.id != it.id
                    isActive = it.id == sub.details.id
                    isRenewable = sameActiveSubInFuture
                    // For example, with active id 5 and nextSubId 8, loading plan 5 makes
                    // sameActiveSub true, so isPending is true even if details.isPending is false.
                    // It is false for plan 5 only when nextSubId is also 5.
                    isPending = ((sub.details.isPending && sub.details.nextSubId == 0) ||
                            sameActiveSub) && isActive
                    // With active id 5 and nextSubId 8, loading plan 3 or plan 8 sets this true,
                    // while loading plan 5 does not.
                    canChangePlan = !isActive && sub.details.nextSubId != 0
                    isGrace = sub.details.isInGrace && sub.details.id == it.id
                    // Expects text in the "yyyy-MM-dd HH:mm:ss" pattern and formats it with the
                    // default locale. SimpleDateFormat.parse throws ParseException on text that
                    // does not match.
                    endDate = if (sub.details.date.isEmpty()) {
                        ""
                    } else {
                        val inputFormatter = SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss",
                        )
                        val outputFormatter = SimpleDateFormat("dd MMM, HH:mm")
                        val date = inputFormatter.parse(sub.details.date)
                        outputFormatter.format(date)
                    }
                    // Same source date, but in a format with the year, used only in
                    // benefitDescription.
                    val endDateExtended = if (sub.details.date.isEmpty()) {
                        ""
                    } else {
                        val inputFormatter = SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss",
                        )
                        val outputFormatter = SimpleDateFormat(
                            "dd MMM yyyy",
                        )
                        val date = inputFormatter.parse(sub.details.date)
                        outputFormatter.format(date)
                    }
                    // When the date is empty, the placeholder is replaced with an empty string.
                    endDateText = context.getString(R.string.end_on_date).replace("{date}", endDate)
                    discountAmount = if (isActive) {
                        it.price - it.discount
                    } else {
                        discountAmount
                    }
                    if (sub.details.isPending && sub.details.nextSubId == 0) {
                        if (benefitDescription.isEmpty()) {
                            benefitDescription =
                                context.getString(R.string.you_can_enjoy_benefit_until)
                                    .replace("{package}", it.packageName)
                                    .replace("{date}", endDateExtended)
                        }
                    }
                    // Checks run in priority order: queued next, grace, pending, change plan,
                    // active, then price label. Because isPending is true for the active plan
                    // unless nextSubId equals its own id, the auto-renew text appears only in that
                    // case.
                    if (sameActiveSubInFuture) {
                        status = context.getString(R.string.this_plan_will_valid_on)
                            .replace("{date}", endDate)
                    } else if (isGrace) {
                        status = context.getString(R.string.do_payment_before)
                            .replace("{date}", endDate)
                    } else if (isPending) {
                        status = context.getString(R.string.expired_on_date)
                            .replace("{date}", endDate)
                    } else if (canChangePlan) {
                        status = it.titleLabel(context)
                    } else if (isActive) {
                        status = context.getString(R.string.auto_renewed_at_date)
                            .replace("{price}", CurrencyConfig.formatPrice(null, it.price))
                            .replace(
                                "{date}", SimpleDateFormat("dd MMM, HH:mm").format(
                                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sub.details.date)
                                )
                            )
                    } else {
                        status = it.priceLabel(context)
                    }
                    // Copied from the active status regardless of which plan is being shown.
                    isCancellable = sub.details.isCancellable
                } else {
                    status = it.priceLabel(context)
                }

                // Each perk image path is appended to a fixed asset prefix.
                val benefits = it.perks.map { p ->
                    SubscriptionBenefitTicketState(
                        image = "https://assets.example/" + p.imageUrl,
                        title = p.title,
                        description = p.description,
                        voucher = context.getString(R.string.voucher),
                        count = p.count,
                        claimed = p.used
                    )
                }
                val details = it.benefits.map { b ->
                    FeatureItem(
                        title = b.name,
                        isChecked = b.included
                    )
                }
                val price =
                    CurrencyConfig.formatPrice(null, it.price - it.discount)
                // Percentage off equals discount divided by price, times 100. Price 50000 with
                // discount 10000 gives 20.0, shown as "20%". toInt truncates, so 12.5 shows as
                // "12%".
                val discount =
                    if (it.discount > 0) ((it.discount.div(it.price)) * 100) else 0.0
                // The undiscounted price is shown only when there is a discount, and is empty
                // otherwise.
                val discountPrice =
                    if (it.discount > 0) CurrencyConfig.formatPrice(null, it.price) else ""
                val discountPerc = if (discount > 0) "${discount.toInt()}%" else ""
                // The field named discount receives the undiscounted price string, and the field
                // named discountAmount receives the percentage text. The button and buttonInt
                // fields are filled only when canChangePlan is true: they use the active
                // subscription's paymentCode and icon, with ic_fork as the icon fallback.
                setDetailState(
                    InfoState(
                        isLoading = false,
                        isError = false,
                        isActive = isActive,
                        isPending = isPending,
                        isGrace = isGrace,
                        isRenewable = isRenewable,
                        benefits = benefits,
                        details = details,
                        price = price,
                        discount = discountPrice,
                        discountAmount = discountPerc,
                        status = status,
                        title = it.titleLabel(context),
                        name = it.packageName,
                        endDate = endDateText,
                        color = it.colorTheme.color,
                        secondaryColor = it.colorTheme.secondaryColor,
                        button = if (canChangePlan) activeSubscription?.details?.paymentCode ?: "" else "",
                        buttonInt = if (canChangePlan) activeSubscription?.details?.colorTheme?.icon ?: R.drawable.ic_fork else null,
                        buttonIcon = it.colorTheme.icon,
                        isCancellable = isCancellable
                    )
                )
                // Button wording follows the same canChangePlan flag that fills the button fields.
                if (canChangePlan) {
                    buttonText.value =
                        context.getString(R.string.change_package_plan)
                } else {
                    buttonText.value =
                        context.getString(R.string.subscribe_now)
                }
                // Stored as plain vars rather than Compose state, so changing them does not by
                // itself trigger recomposition.
                noticeText = it.notice
                termsText = it.terms
            }, {
                // Only detailState becomes an error. benefitsState keeps the list that was already
                // loaded.
                setDetailState(InfoState(isError = true))
            }
        )
    }

    /**
     * Does nothing without an active subscription. Failures are ignored. On success it remembers
     * the plan currently shown and reloads the status with force set to true, so the same tab is
     * reselected.
     */
    fun resetToActiveSub() {
        activeSubscription?.let { it ->
            SubscriptionRepository.updateSubscription(
                it.details.id, // send current active subscription, not new selected sub
                it.details.packageId, // send active packageId, not new selected sub
                {
                    selectedId = subscriptionId
                    getSubscriptionStatus(true)
                }, {})
        }
    }

    /**
     * Cancels by the active subscription's id and does nothing if there is none. Only success
     * reaches the caller, through onSuccessCancelSubs, and no state is refreshed here.
     */
    fun cancelSubscription(onSuccessCancelSubs: () -> Unit) {
        activeSubscription?.let {
            SubscriptionRepository.cancelSubscription(it.details.id,
                { onSuccessCancelSubs() },
                {})
        }
    }
}
