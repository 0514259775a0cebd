package coffee.fore2.fore.compose.screens

/**
 * Subscription history state. Its defaults are not loading, no error and an empty list.
 */
data class SubHistoryListState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val histories: List<Any?> = emptyList()
) {
    /** The history rows (the entries of [histories] that are rows). */
    val items: List<coffee.fore2.fore.compose.SubHistoryItemState>
        get() = histories.filterIsInstance<coffee.fore2.fore.compose.SubHistoryItemState>()
}
