/*
 * Holds the subscription list's loading and error flags and its categories, defaulting to idle and
 * empty.
 */
package coffee.fore2.fore.compose.screens

data class SubsriptionListScreenState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val categories: List<SubscriptionCategoryState> = emptyList(),
)
