package viewstate

import androidx.compose.ui.graphics.Color
import coffee.fore2.fore.compose.SubscriptionBenefitTicketState
import subscription.FeatureItem

/** One subscription plan tab: its id, its name, and whether it is marked as the best plan. */
data class SubscriptionListItem(
    val id: Int = 0,
    val name: String = "",
    val isBest: Boolean = false,
)

/** The plan tabs of the subscription screens, with the loading and error flags of their list. */
data class SubscriptionListState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val items: List<SubscriptionListItem> = emptyList(),
) {
    /** The plan tabs (the same as [items]). */
    val categories: List<SubscriptionListItem> get() = items
}

/**
 * What the subscription list and detail screens show for the selected plan: the header (title,
 * icon, description, status, colours), the benefit tickets and table, the price, and the footer
 * with the active package link, the warning and the action buttons; and whether the user's plan
 * is active, inactive, expiring or waiting for a payment retry.
 */
data class InfoState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isActive: Boolean = false,
    val isInactive: Boolean = false,
    val hasWarning: Boolean = false,
    val isChangePlanPending: Boolean = false,
    val isButtonDisabled: Boolean = false,
    val title: String = "",
    val titleIcon: Int? = null,
    val description: String = "",
    val statusText: String = "",
    val warningText: String = "",
    val price: String = "",
    val originalPrice: String = "",
    val priceUnit: String = "",
    val activePackageName: String = "",
    val activePackageIcon: Int? = null,
    val headerColor: Color = Color.White,
    val footerColor: Color = Color.White,
    val benefitTickets: List<SubscriptionBenefitTicketState> = emptyList(),
    val detailRows: List<FeatureItem> = emptyList(),
    val isExpiring: Boolean = false,
    val isPaymentNeedRetry: Boolean = false,
    val footerInfo: String = "",
    val packageIcon: Int? = null,
    val activeColor: Color = Color.White,
    val headerGradientColor: Color = Color.White,
    val footerGradientColor: Color = Color.White,
    val pricePeriod: String = "",
)
