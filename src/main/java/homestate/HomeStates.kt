package homestate

/**
 * The loyalty part of the home header: the points, the points about to expire, whether the user
 * has a loyalty card, and the expiry text and flags that pick the box's look.
 */
data class LoyaltyState(
    val points: Int = 0,
    val expiringPoints: Int = 0,
    val hasCard: Boolean = false,
    val expiredText: String = "",
    val isExpired: Boolean = false,
    val isExpiringSoon: Boolean = false,
)

/** The inbox button of the home header: whether it can be tapped and how many messages are unread. */
data class DecorState(
    val isEnabled: Boolean = false,
    val unreadCount: Int = 0,
) {
    /** Whether the inbox can be opened (the same as [isEnabled]). */
    val inboxEnabled: Boolean get() = isEnabled
}

/** Which recommendation items the home screen offers: free coffee (ID and SG), referral, gift and subscription. */
data class HomeUiState(
    val hasFreeCoffee: Boolean = false,
    val hasFreeCoffeeSg: Boolean = false,
    val hasReferral: Boolean = false,
    val hasGift: Boolean = false,
    val hasSubs: Boolean = false,
)
