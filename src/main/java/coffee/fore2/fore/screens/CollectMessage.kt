/*
 * Passes each value of cartViewModel.messageState to renderMessage as it is collected.
 */
package coffee.fore2.fore.screens

import kotlinx.coroutines.flow.collectLatest

internal suspend fun CheckoutFragment.collectMessage() {
    cartViewModel.messageState.collectLatest { message ->
        renderMessage(message)
    }
}
