package coffee.fore2.fore.compose

/**
 * Holds the dismiss and confirm handlers for a two-button coachmark.
 */
data class BubbleTwoButtonCoachmarkState(
    val onClickDismiss: () -> Unit,
    val onClickConfirm: () -> Unit,
)
