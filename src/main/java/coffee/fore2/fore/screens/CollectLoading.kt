/*
 * Passes each value of cartViewModel.isLoadingState to renderLoading as it is collected.
 */
package coffee.fore2.fore.screens

import kotlinx.coroutines.flow.collectLatest

internal suspend fun CheckoutFragment.collectLoading() {
    cartViewModel.isLoadingState.collectLatest { isLoading ->
        renderLoading(isLoading)
    }
}
