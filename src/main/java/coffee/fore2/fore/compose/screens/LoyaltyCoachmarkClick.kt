/*
 * Merges two callbacks into one click action: the loyalty handler runs first, then the coachmark
 * dismissal.
 */
package coffee.fore2.fore.compose.screens

internal class LoyaltyCoachmarkClick(
    private val onLoyaltyClick: () -> Unit,
    private val onDismissCoachmark: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onLoyaltyClick()
        onDismissCoachmark()
    }
}
