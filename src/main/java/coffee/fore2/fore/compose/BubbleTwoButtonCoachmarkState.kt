package coffee.fore2.fore.compose

/**
 * Holds the dismiss and confirm handlers for a two-button coachmark.
 */
data class BubbleTwoButtonCoachmarkState(
    val onClickDismiss: () -> Unit,
    val onClickConfirm: () -> Unit,
) {
    /** The dismiss handler (the same as [onClickDismiss]). */
    val onDismiss: () -> Unit get() = onClickDismiss

    /** The confirm handler (the same as [onClickConfirm]). */
    val onClick: () -> Unit get() = onClickConfirm
}
