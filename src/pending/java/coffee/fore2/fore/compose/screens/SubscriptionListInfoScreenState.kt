package coffee.fore2.fore.compose.screens

import androidx.compose.ui.graphics.Color
import coffee.fore2.fore.data.model.SubscriptionColor
import coffee.fore2.fore.compose.SubscriptionBenefitTicketState as SubscriptionVouchers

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
    val vouchers: List<SubscriptionVouchers> = emptyList(),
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
)
