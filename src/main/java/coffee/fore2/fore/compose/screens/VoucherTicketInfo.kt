package coffee.fore2.fore.compose.screens

import androidx.compose.ui.graphics.Color
import coffee.fore2.fore.compose.SubscriptionBenefitTicketState

/**
 * What the subscription voucher ticket shows: the package colour, icon and title, its status
 * flags, the expiry text, the voucher benefits and the services the package covers.
 */
data class VoucherTicketInfo(
    val color: Color = Color.White,
    val icon: Int? = null,
    val title: String = "",
    val needsPayment: Boolean = false,
    val isActive: Boolean = false,
    val showActivationInfo: Boolean = false,
    val expirePeriod: String = "",
    val showWarning: Boolean = false,
    val packageTitle: String = "",
    val benefits: List<SubscriptionBenefitTicketState> = emptyList(),
    val services: List<String> = emptyList(),
)
