package coffee.fore2.fore.compose.screens

import androidx.compose.ui.graphics.Color
import coffee.fore2.fore.data.model.SubscriptionColor
import coffee.fore2.fore.compose.SubscriptionBenefitTicketState

/**
 * Default state describes a plain, non-loading screen with empty texts and green colors; the flags
 * are independent, so callers must set any combination they need.
 */
data class SubscriptionListInfoScreenState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isActive: Boolean = false,
    val isExpiring: Boolean = false,
    val isPaymentNeedRetry: Boolean = false,
    val isNextPlan: Boolean = false,
    val vouchers: List<SubscriptionBenefitTicketState> = emptyList(),
    val benefits: List<String> = emptyList(),
    val finalPrice: String = "",
    val basicPrice: String = "",
    val discount: String = "",
    val footerInfo: String = "",
    val headerInfo: String = "",
    val title: String = "",
    val expiringText: String = "",
    val backgroundColor: Color = SubscriptionColor.GREEN.getColor(),
    val priceColor: Color = SubscriptionColor.GREEN.getSecondaryColor(),
    val currentPackageActive: String = "",
    val currentPackageIcon: Int? = null,
    val packageIcon: Int? = null,
    val activeColor: Color = SubscriptionColor.GREEN.getHomeColor(),
    val activePlanNeedRetry: Boolean = false,
    val changePlanPending: Boolean = false,
    val hasPendingChanges: Boolean = false,
) {
    /**
     * The plan info under the names the subscription view model's callback builds it with: the
     * flags of the selected plan against the current history, its texts, prices, colours and icons.
     * [primaryColor] is the plan colour's name (see [SubscriptionColor.getByString]); [autoCheckValue]
     * has no field in this state.
     */
    constructor(
        isBasicPrice: Boolean, isActive: Boolean, isOrderFailed: Boolean, isBasicDowngrade: Boolean,
        vouchers: List<SubscriptionBenefitTicketState>, benefits: List<coffee.fore2.fore.compose.SubscriptionTableState>,
        totalSavings: String, totalSavingsOriginal: String, totalSavingsPercent: String,
        packageName: String, formattedExpiry: String, packageId: String, renewalDate: String,
        primaryColor: String, secondaryColor: Color, nextPlanText: String, iconResId: Int?,
        logoIconResId: Int?, autoCheckValue: Long, lastAutoRenewBool: Boolean,
        autoRenewPriceLoaded: Boolean, isPaymentInProcess: Boolean,
    ) : this(
        isActive = isActive,
        // The current plan without auto-renewal runs out at its end date.
        isExpiring = isBasicPrice && !lastAutoRenewBool,
        isPaymentNeedRetry = isOrderFailed,
        isNextPlan = isBasicDowngrade,
        vouchers = vouchers,
        benefits = benefits.map { it.title },
        finalPrice = totalSavings,
        basicPrice = totalSavingsOriginal,
        discount = totalSavingsPercent,
        footerInfo = packageName,
        headerInfo = formattedExpiry,
        title = packageId,
        expiringText = renewalDate,
        backgroundColor = SubscriptionColor.getByString(primaryColor).getColor(),
        priceColor = secondaryColor,
        currentPackageActive = nextPlanText,
        currentPackageIcon = iconResId,
        packageIcon = logoIconResId,
        activeColor = SubscriptionColor.getByString(primaryColor).getHomeColor(),
        activePlanNeedRetry = isBasicPrice && isOrderFailed,
        changePlanPending = autoRenewPriceLoaded,
        hasPendingChanges = isPaymentInProcess,
    )

    /** The names the plan action bar reads: subscribed while a plan is active, a claim while the
     * next plan waits, a plan counted active while a current package is named. */
    val isSubscribed: Boolean get() = isActive
    val isClaimAvailable: Boolean get() = isNextPlan
    val isPlanActive: Boolean get() = currentPackageActive.isNotEmpty()

    /** The price row of the action bar: the discount label, the basic (struck) and the final price. */
    val currentDate: String get() = discount
    val subscriptionDefaultPrice: String get() = basicPrice
    val subscriptionPrice: String get() = finalPrice

    /** The caption under the price (the header info) on a gradient ending in the plan colour, and
     * the strip text (the footer info). */
    val gradientEndColor: Color get() = backgroundColor
    val caption: String get() = headerInfo
    val descriptionText: String get() = footerInfo
}
