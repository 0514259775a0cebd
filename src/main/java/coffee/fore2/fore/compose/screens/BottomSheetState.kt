package coffee.fore2.fore.compose.screens

/**
 * The home screen's bottom sheet: the sheet column with its embedded panel is composed only while
 * [visible] is true.
 */
data class BottomSheetState(
    val visible: Boolean = false,
)
