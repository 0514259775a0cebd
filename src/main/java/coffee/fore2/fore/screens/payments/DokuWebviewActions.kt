/*
 * Picks a follow-up for an API response by kind: 0 navigates up from the webview, any other kind
 * finishes the payment.
 */
package coffee.fore2.fore.screens.payments

import coffee.fore2.fore.utils.navigateUp
import api.ApiResponse

class DokuWebviewActions(
    private val kind: Int,
    private val fragment: DokuWebviewFragment,
) : (ApiResponse) -> Unit {
    override fun invoke(result: ApiResponse) {
        when (kind) {
            0 -> navigateUp(fragment)
            else -> fragment.finishPayment()
        }
    }
}
