/*
 * Shows the message on the time slot sheet; nothing happens when timeSlotSheet is null.
 */
package coffee.fore2.fore.screens

internal fun CheckoutFragment.renderMessage(message: String) {
    timeSlotSheet?.setMessage(message)
}
