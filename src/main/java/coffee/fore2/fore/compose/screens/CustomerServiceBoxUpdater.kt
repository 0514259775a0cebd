/*
 * Copies the image, title, service text and contact text from the stored CustomerServiceState into
 * an existing CustomerServiceBox through one set call.
 */
package coffee.fore2.fore.compose.screens

import coffee.fore2.fore.uiparts.CustomerServiceBox
import homestate.CustomerServiceState

internal class CustomerServiceBoxUpdater(
    private val state: CustomerServiceState,
) : (CustomerServiceBox) -> Unit {
    override fun invoke(box: CustomerServiceBox) {
        box.set(state.image, state.title, state.serviceText, state.contactText)
    }
}
