package adapters

/** One pick-up time row of the checkout's pick-up time dialog: its label ("10:30") and whether it is the chosen one. */
data class PickUpTimeItem(
    val time: String?,
    val isSelected: Boolean
)
